/*
 * Builds the trim activity's Compose content in two levels: kind 0 renders a scaffold whose
 * content is this class again with kind 1, and kind 1 renders the trim screen with the activity's
 * view model and the clip. Both skip work when Compose reports unchanged inputs and is skipping.
 */
package app.videocut;

import com.selletra.video.customtrim.AdvanceTrimActivity;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Scaffold;

import app.picker.ClipInfo;

import androidx.compose.runtime.Composer;

/**
 * Kind 0 is the outer scaffold level; any other kind is the inner screen level.
 */
public final class TrimActivityContent implements Function2 {
    public final int kind;
    public final AdvanceTrimActivity activity;
    public final ClipInfo clipInfo;

    public TrimActivityContent(AdvanceTrimActivity advanceTrimActivity, ClipInfo clipInfo, int kind) {
        this.kind = kind;
        this.activity = advanceTrimActivity;
        this.clipInfo = clipInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skips only when the low two flag bits equal 2 and the composer is skipping.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner content is this class again with kind 1.
                    Scaffold.render(null, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, -1911318762, true, new TrimActivityContent(this.activity, this.clipInfo, 1)), composer, 3072);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The view model is taken from the activity's lazy holder at composition time,
                    // so it is created on the first inner composition.
                    TrimScreenKt.TrimScreen((TrimViewModel) this.activity.viewModelLazy.getValue(), this.clipInfo, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
