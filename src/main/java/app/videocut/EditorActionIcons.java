/*
 * Draws one of three editor toolbar icons inside Compose: delete for kind 0, undo for kind 1, and
 * redo for any other kind. Each branch builds its vector only the first time, stores it in a
 * static field and reuses it on later calls. The tint shows whether the action can be used, based
 * on the view model's segments, selection or undo and redo stacks. When Compose reports unchanged
 * inputs and is skipping, the branch draws nothing and keeps its previous output.
 */
package app.videocut;

import com.selletra.video.editor.R;

import dispatch.ColorUtils;

import kotlin.jvm.functions.Function2;

import graphics.ColorTokens;
import androidx.compose.ui.graphics.SolidColor;

import kotlin.Unit;

import app.compose.ComposeCalls;

import app.compose.VectorCalls;

import androidx.compose.runtime.Composer;

import utils.MathUtils;

import androidx.compose.ui.graphics.vector.PathNode.CurveTo;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;

import java.util.ArrayList;

/**
 * A two-argument composable body that receives the Composer and the changed-flags integer; the
 * kind given at construction fixes which icon this instance draws.
 */
public final class EditorActionIcons implements Function2 {
    /**
     * Read on every call, so the tint follows the current view model state rather than the state
     * at construction.
     */
    public final TrimViewModel viewModel;
    /**
     * 0 selects delete, 1 selects undo, and any other value falls to the redo branch.
     */
    public final int kind;

    public EditorActionIcons(TrimViewModel trimViewModel, int i) {
        this.kind = i;
        this.viewModel = trimViewModel;
    }

    /**
     * Always returns Unit; the second argument must be an Integer and the first a Composer, or the
     * casts throw.
     */
    @Override // functions.BiAction
    public final Object invoke(Object obj, Object obj2) {
        int i;
        ImageVector icon;
        int i3;
        int i4;
        int i5 = this.kind;
        Unit unit = Unit.INSTANCE;
        TrimViewModel trimViewModel = this.viewModel;
        switch (i5) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two flag bits equal 2 and the composer is skipping; for
                // example flags 6 give 6 & 3 = 2 and can skip, while flags 1 give 1 and always
                // draw.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon vector is built once and cached.
                    ImageVector imageVector = MathUtils.deleteIcon;
                    // A null field means the icon has not been built yet; once stored below, every
                    // later call and every instance reuses it.
                    if (imageVector == null) {
                        ImageVector.Builder imageVectorBuilder = VectorCalls.builder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        i = VectorKt.getDefaultFillType();
                        SolidColor solidColor = VectorCalls.solidColor(ColorTokens.defaultFill);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(6.0f, 19.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        VerticalTo verticalTo = new VerticalTo(7.0f);
                        // The node is appended to the list returned by getNodes, and that same
                        // list is passed to addPath below, so it must be added between the builder
                        // calls around it to keep the segments in order.
                        ArrayList arrayList = (ArrayList) pathBuilder.getNodes();
                        arrayList.add(verticalTo);
                        pathBuilder.horizontalLineTo(6.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(19.0f, 4.0f);
                        pathBuilder.horizontalLineToRelative(-3.5f);
                        pathBuilder.lineToRelative(-1.0f, -1.0f);
                        pathBuilder.horizontalLineToRelative(-5.0f);
                        pathBuilder.lineToRelative(-1.0f, 1.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        // Appended straight to the node list before close so the second subpath
                        // ends with this absolute vertical line.
                        arrayList.add(new VerticalTo(4.0f));
                        pathBuilder.close();
                        // Puts the whole node list into the vector as one path filled with the
                        // default color.
                        VectorCalls.addPath(imageVectorBuilder, arrayList, solidColor);
                        icon = imageVectorBuilder.build();
                        // Caches the built vector so later compositions skip the path building.
                        MathUtils.deleteIcon = icon;
                    } else {
                        icon = imageVector;
                    }
                    // Inactive tint when there is one segment or none, or no selection; for
                    // example three segments with a selection give the active tint, while a single
                    // segment stays inactive even when selected.
                    ComposeCalls.icon(icon, ComposeCalls.stringResource(R.string.delete, composer), null, (trimViewModel.getSegments().size() <= 1 || trimViewModel.getSelectedName() == null) ? ColorTokens.inactiveTint : ColorTokens.activeTint, composer, 0);
                    break;
                } else {
                    // Leaves the previously composed icon in place instead of drawing again.
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The static field read here is written below after the first build, so the
                    // undo vector is built once.
                    ImageVector imageVector2 = com.bumptech.glide.c_2.b;
                    if (imageVector2 == null) {
                        ImageVector.Builder imageVectorBuilder2 = VectorCalls.builder("Filled.Undo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        i4 = VectorKt.getDefaultFillType();
                        SolidColor solidColor2 = VectorCalls.solidColor(ColorTokens.defaultFill);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        pathBuilder2.moveTo(12.5f, 8.0f);
                        pathBuilder2.curveToRelative(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f);
                        pathBuilder2.lineTo(2.0f, 7.0f);
                        pathBuilder2.verticalLineToRelative(9.0f);
                        pathBuilder2.horizontalLineToRelative(9.0f);
                        pathBuilder2.lineToRelative(-3.62f, -3.62f);
                        pathBuilder2.curveToRelative(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f);
                        pathBuilder2.curveToRelative(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f);
                        pathBuilder2.lineToRelative(2.37f, -0.78f);
                        // An absolute curve appended directly to the node list, so it must come
                        // after the relative line and before close.
                        CurveTo curveTo2 = new CurveTo(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f);
                        ArrayList arrayList2 = (ArrayList) pathBuilder2.getNodes();
                        arrayList2.add(curveTo2);
                        pathBuilder2.close();
                        VectorCalls.addPath(imageVectorBuilder2, arrayList2, solidColor2);
                        imageVector2 = imageVectorBuilder2.build();
                        com.bumptech.glide.c_2.b = imageVector2;
                    }
                    // Undo is tinted inactive while the undo stack is empty.
                    ComposeCalls.icon(imageVector2, ComposeCalls.stringResource(R.string.action_undo, composer2), null, trimViewModel.undoStack.isEmpty() ? ColorTokens.inactiveTint : ColorTokens.activeTint, composer2, 0);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Any kind other than 0 or 1 draws redo.
            default:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    ImageVector imageVector3 = ColorUtils.redoIcon;
                    if (imageVector3 == null) {
                        ImageVector.Builder imageVectorBuilder3 = VectorCalls.builder("Filled.Redo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        i3 = VectorKt.getDefaultFillType();
                        SolidColor solidColor3 = VectorCalls.solidColor(ColorTokens.defaultFill);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        pathBuilder3.moveTo(18.4f, 10.6f);
                        // Appended right after moveTo so the path starts with this absolute curve
                        // before the relative one below.
                        CurveTo curveTo3 = new CurveTo(16.55f, 8.99f, 14.15f, 8.0f, 11.5f, 8.0f);
                        ArrayList arrayList3 = (ArrayList) pathBuilder3.getNodes();
                        arrayList3.add(curveTo3);
                        pathBuilder3.curveToRelative(-4.65f, 0.0f, -8.58f, 3.03f, -9.96f, 7.22f);
                        pathBuilder3.lineTo(3.9f, 16.0f);
                        pathBuilder3.curveToRelative(1.05f, -3.19f, 4.05f, -5.5f, 7.6f, -5.5f);
                        pathBuilder3.curveToRelative(1.95f, 0.0f, 3.73f, 0.72f, 5.12f, 1.88f);
                        pathBuilder3.lineTo(13.0f, 16.0f);
                        pathBuilder3.horizontalLineToRelative(9.0f);
                        // Added between the relative horizontal line and the final relative line
                        // so the outline closes in order.
                        arrayList3.add(new VerticalTo(7.0f));
                        pathBuilder3.lineToRelative(-3.6f, 3.6f);
                        pathBuilder3.close();
                        VectorCalls.addPath(imageVectorBuilder3, arrayList3, solidColor3);
                        imageVector3 = imageVectorBuilder3.build();
                        ColorUtils.redoIcon = imageVector3;
                    }
                    // Redo is tinted inactive while the redo stack is empty.
                    ComposeCalls.icon(imageVector3, ComposeCalls.stringResource(R.string.action_redo, composer3), null, trimViewModel.redoStack.isEmpty() ? ColorTokens.inactiveTint : ColorTokens.activeTint, composer3, 0);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
        }
        // Each branch, skipped or drawn, falls through to this single Unit return.
        return unit;
    }
}
