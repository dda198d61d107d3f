package app.pip;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.c_2;
import com.selletra.video.editor.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import ui.binding.PipConvertBinding;

/**
 * Export dialog of the picture-in-picture screen: the output's short side (the offered sizes up to
 * minSide, the short side of the background clip) and the quality; confirm hands (short side,
 * bitrate) to onConfirm. The length of the result is shown when it is known (duration above 0).
 */
public final class ConvertDialog extends AppCompatDialog implements View.OnClickListener {
    /** Short sides offered, largest first. */
    public static final int[] SIZES = {1080, 720, 480, 360};

    public final long duration;
    public final int bitRate;
    public final int minSide;
    public final Function1 onConfirm;
    private PipConvertBinding binding;

    public ConvertDialog(AppCompatActivity activity, long duration, int bitRate, int minSide, Function1 onConfirm) {
        super(activity, 0);
        this.duration = duration;
        this.bitRate = bitRate;
        this.minSide = minSide;
        this.onConfirm = onConfirm;
    }

    public final PipConvertBinding getBinding() {
        if (binding == null) {
            binding = PipConvertBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        getBinding().durationLabel.setText(c_2.d0(duration));
        boolean checked = false;
        for (int size : SIZES) {
            if (size > minSide && size != SIZES[SIZES.length - 1]) {
                continue;
            }
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(size + "P");
            button.setTag(size);
            getBinding().resolutionGroup.addView(button);
            if (!checked) {
                getBinding().resolutionGroup.check(button.getId());
                checked = true;
            }
        }
        getBinding().qualityGroup.check(R.id.medium);
        getBinding().confirm.setOnClickListener(this);
        getBinding().cancel.setOnClickListener(this);
    }

    /** Bitrate share of a quality button: high 1.0, medium 0.8, low 0.5. */
    private static float qualityFactor(int id) {
        if (id == R.id.high) {
            return 1.0f;
        }
        if (id == R.id.medium) {
            return 0.8f;
        }
        return 0.5f;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            View checked = getBinding().resolutionGroup.findViewById(getBinding().resolutionGroup.getCheckedRadioButtonId());
            int size = checked != null ? (Integer) checked.getTag() : Math.min(minSide, SIZES[1]);
            int rate = Math.round(qualityFactor(getBinding().qualityGroup.getCheckedRadioButtonId()) * bitRate);
            onConfirm.invoke(new Pair<>(size, rate));
        }
        dismiss();
    }
}
