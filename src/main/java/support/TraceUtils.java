/*
 * Static helpers for logging under a fixed tag prefix, platform trace sections, short object
 * summaries, a per-lifecycle coroutine scope, copying a hint from an ancestor view into editor
 * info, and reading a clock value from a transport stream packet. Every logging method routes its
 * tag through tagWithPrefix. beginTrace and endTrace must be paired on one thread, since
 * Trace.endSection closes the latest section begun on that thread. Only getOrCreateLifecycleScope
 * touches shared state, the scope reference held by a lifecycle.
 */
package support;

import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import builders.ResultKt;

import com.google.android.exoplayer2.util.Util;

import coroutinecontext.CategoryDetailViewModel;

import coroutines.CoroutineDispatchers;
import coroutines.CustomerRepository;
import coroutines.DefaultDispatcher;
import coroutines.RecordingDetailViewModel;
import coroutines.VodRepository;

import dispatch.Dispatchers;

import lifecycles.LaunchBlock;
import lifecycles.LifecycleCoroutineScope;
import lifecycles.LifecycleOwner;

import media.ParsableByteArray;

import runtime.Intrinsics;

import widget.HintProvider;

public class TraceUtils {
    public static void logInfo(String tag, String message) {
        Log.i(tagWithPrefix(tag), message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tagWithPrefix(tag), message, throwable);
    }

    public static void logDebug(String tag, String message, Object arg) {
        // The single arg fills the format string; a format that needs more arguments than given
        // makes String.format throw.
        Log.d(tagWithPrefix(tag), String.format(message, arg));
    }

    public static void logDebugFormat(String tag, String message, Object... args) {
        Log.d(tagWithPrefix(tag), String.format(message, args));
    }

    public static String tagWithPrefix(String tag) {
        return StringUtils.concat("TransportRuntime.", tag);
    }

    public static void beginTrace(String sectionName) {
        // Below SDK 18 both trace calls do nothing, so begin and end stay balanced on every API
        // level.
        if (Util.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endTrace() {
        if (Util.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    public static void appendObjectSummary(Object o, StringBuilder builder) {
        if (o == null) {
            builder.append("null");
            return;
        }
        String name = o.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is used with its package
        // cut at the last dot; for example "a.b.Outer$1" becomes "Outer$1".
        if (name.length() <= 0) {
            name = o.getClass().getName();
            int lastDotIndex = name.lastIndexOf('.');
            if (lastDotIndex > 0) {
                name = name.substring(lastDotIndex + 1);
            }
        }
        builder.append(name);
        builder.append('{');
        // The identity hash is used rather than hashCode, so an overridden hashCode does not
        // change the summary.
        builder.append(Integer.toHexString(System.identityHashCode(o)));
    }

    public static final LifecycleCoroutineScope getOrCreateLifecycleScope(LifecycleOwner $this$lifecycleScope) {
        Intrinsics.j($this$lifecycleScope, "$this$lifecycleScope");
        Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
        Intrinsics.i(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl impl;
        VodRepository vodRepository;
        // Get-or-create without locks: a stored scope is returned at once; otherwise a new one is
        // built and published with compareAndSet, and a thread that loses the race loops and
        // returns the winner's scope.
        do {
            impl = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (impl != null) {
                return impl;
            }
            CustomerRepository customerRepository = ResultKt.b(null, 1);
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            vodRepository = Dispatchers.a;
            VodRepository mainDispatcher = vodRepository.getImmediate();
            // The scope's context joins customerRepository with the immediate form of
            // vodRepository through plus.
            CategoryDetailViewModel context2 = CategoryDetailViewModel.Element.DefaultImpls.plus(
                    (RecordingDetailViewModel) customerRepository, mainDispatcher);
            impl = new LifecycleCoroutineScopeImpl(lifecycle, context2);
        } while (!lifecycle.mInternalScopeRef.compareAndSet(null, impl));
        // Only the thread whose compareAndSet succeeded gets here, so this call with a new
        // LaunchBlock runs once for each scope that is stored.
        ResultKt.u(impl, vodRepository.getImmediate(), 0, new LaunchBlock(impl, null), 2, null);
        return impl;
    }

    public static InputConnection applyHintFromParent(InputConnection target, EditorInfo outAttrs, View view) {
        // A null connection, or a hint already present in outAttrs, leaves everything untouched;
        // the same target is returned on every path.
        if (target == null || outAttrs.hintText != null) {
            return target;
        }
        ViewParent parent = view.getParent();
        // The nearest HintProvider ancestor supplies the hint; the walk stops at the first parent
        // that is not a View.
        while (parent instanceof View) {
            if (parent instanceof HintProvider) {
                outAttrs.hintText = ((HintProvider) parent).getHint();
                return target;
            }
            parent = parent.getParent();
        }
        return target;
    }

    // Reads the PCR of a transport stream packet for the given PID, or returns the unset time.
    public static long readPacketTimestamp(ParsableByteArray packet, int startOfPacket, int pcrPid) {
        packet.E(startOfPacket);
        if (packet.b() < 5) {
            // Every rejection returns the same sentinel value, so a caller cannot tell which check
            // failed.
            return -9223372036854775807L;
        }
        int tsPacketHeader = packet.g();
        if ((8388608 & tsPacketHeader) != 0) {
            return -9223372036854775807L;
        }
        if (((tsPacketHeader & 2096896) >> 8) != pcrPid) {
            return -9223372036854775807L;
        }
        boolean adaptationFieldExists = (tsPacketHeader & 32) != 0;
        if (!adaptationFieldExists) {
            return -9223372036854775807L;
        }
        if (packet.s() < 7 || packet.b() < 7) {
            return -9223372036854775807L;
        }
        if (((packet.s() & 16) == 16)) {
            byte[] pcrBytes = new byte[6];
            System.arraycopy(packet.a, packet.b, pcrBytes, 0, 6);
            packet.b += 6;
            // Each byte is masked with 255 so negative Java bytes do not sign-extend; the first
            // four bytes and the top bit of the fifth form a 33-bit value, so bytes 0, 0, 0, 1,
            // 128 give (1 << 1) | (128 >> 7) = 3.
            return (((long) pcrBytes[0]) & 255) << 25
                    | (((long) pcrBytes[1]) & 255) << 17
                    | (((long) pcrBytes[2]) & 255) << 9
                    | (((long) pcrBytes[3]) & 255) << 1
                    | (((long) pcrBytes[4]) & 255) >> 7;
        }
        return -9223372036854775807L;
    }
}
