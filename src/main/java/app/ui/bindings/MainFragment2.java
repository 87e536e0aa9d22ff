package app.ui.bindings;

import android.os.Bundle;
import android.view.View;

import delegatefactory.DelegateFactory;
import delegates.ValueHolder;
import kotlin.LazyThreadSafetyMode;
import support.TraceUtils;

/**
 * Settings screen that starts two collectors for supported decoders once the view exists.
 */
public final class MainFragment2 extends SettingsPreferenceFragment {

    /**
     * The codec view model is created lazily on first access, and that first access is
     * synchronized.
     */
    public final ValueHolder viewModel$delegate = DelegateFactory.create(LazyThreadSafetyMode.SYNCHRONIZED, new CodecViewModelDefinition(this, null, null));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both coroutines start only when the lifecycle reaches STARTED.
        TraceUtils.getLifecycleScope(this).launchWhenStarted(new SupportedDecodersCollector(this, null));
        TraceUtils.getLifecycleScope(this).launchWhenStarted(new SupportedDecodersBinder(this, null));
    }

    @Override
    public void onStopHook() {
    }

    @Override
    public void W() {
        super.W();
    }
}
