/*
 * Settings screen that holds a CodecViewModel, resolved lazily through CodecViewModelDefinition,
 * and starts two coroutines on the view lifecycle to collect and to bind the supported decoders.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class MainFragment2 extends SettingsPreferenceFragment {

    /**
     * SYNCHRONIZED mode resolves the view model only once, even on first access from several
     * threads.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CodecViewModelDefinition(this, null, null));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both jobs use the view's lifecycle scope, so they are cancelled with the view and run
        // only while it is started.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(SettingsScreenJoinsKt.SupportedDecodersCollector(this, null));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(SettingsScreenJoinsKt.SupportedDecodersBinder(this, null));
    }

    @Override
    public void onStopHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
