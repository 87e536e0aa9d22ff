/*
 * Koin definition that returns EncryptedSharedPreferences backed by the "secure_preferences" file.
 * On API 23 and later it builds a spec for an AES-256 GCM key, checks the spec, and creates the
 * key in AndroidKeyStore if the alias is absent. Below 23, MasterKey.Builder is given the
 * AES256_GCM scheme instead. Any failure, checked or not, leaves invoke unchanged through rethrow.
 */
package app.di;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import kotlin.jvm.internal.Intrinsics;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EncryptedPreferencesDefinition extends Lambda implements Function2 {
    public static final EncryptedPreferencesDefinition INSTANCE = new EncryptedPreferencesDefinition();

    public EncryptedPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        try {
            Context appContext;
            Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
            Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
            Context it = ModuleExtKt.androidContext((Scope) receiver);
            ModuleExtKt.androidContext((Scope) receiver).getApplicationContext();
            MasterKey masterKey;
            // KeyGenParameterSpec and the AndroidKeyStore AES generator are only available from
            // API 23, hence the split.
            if (Build.VERSION.SDK_INT >= 23) {
                // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2). The alias is the same
                // one the lower-API branch uses, so both branches name the same key.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
                // These checks restate the values just set on the builder, so with the spec as
                // written none of them throws. They fire only if the builder arguments are
                // changed.
                if (spec.getKeySize() != 256) {
                    throw new IllegalArgumentException(new StringBuilder("invalid key size, want 256 bits got ")
                            .append(spec.getKeySize()).append(" bits").toString());
                }
                if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid block mode, want GCM got ")
                            .append(Arrays.toString(spec.getBlockModes())).toString());
                }
                if (spec.getPurposes() != 3) {
                    throw new IllegalArgumentException(new StringBuilder("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                            .append(spec.getPurposes()).toString());
                }
                if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid padding mode, want NoPadding got ")
                            .append(Arrays.toString(spec.getEncryptionPaddings())).toString());
                }
                // This spec never requests user authentication, so the condition stays false. A
                // spec that did require it would need a validity of at least one second to pass.
                if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }
                String specAlias = spec.getKeystoreAlias();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded before it can be queried. It takes no stream or
                // password, hence null.
                keyStore.load(null);
                // The key is generated only when the alias is missing, so an existing key is
                // reused and data encrypted under it stays readable.
                if (!keyStore.containsAlias(specAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        // ProviderException is unchecked. Wrapping it lets key generation failures
                        // reach the caller as GeneralSecurityException, the same type as other
                        // keystore errors.
                        throw new GeneralSecurityException(e.getMessage(), e);
                    }
                }
                String generatedAlias = spec.getKeystoreAlias();
                masterKey = new MasterKey.Builder(it, generatedAlias).setKeyGenParameterSpec(spec).build();
            } else {
                masterKey = new MasterKey.Builder(it, "_androidx_security_master_key_").setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            }
            EncryptedSharedPreferences.PrefKeyEncryptionScheme Key = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme Key2 = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            appContext = it.getApplicationContext();
            // The key keyset and the value keyset are stored under different preference names in
            // the same file.
            // Deterministic AEAD encrypts keys; ordinary AEAD encrypts values.
            return EncryptedSharedPreferences.create(appContext, "secure_preferences", masterKey, Key, Key2);
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only tells the compiler that this path ends
            // here.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception, including a checked one, is thrown
        // as-is without wrapping.
        throw (T) thrown;
    }
}
