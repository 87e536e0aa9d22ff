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

import checks.Intrinsics;
import crypto.EncryptedSharedPreferences;
import crypto.MasterKey;
import crypto.MasterKeyDefaults;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Definition;
import keys.Aead;
import keys.DeterministicAead;
import keys.KeyRegistry;
import keys.KeysetHandle;
import keyset.KeysetStore;
import parameter.ParametersHolder;
import registration.GcmRegistration;
import registration.RegistrationVersion;
import registration.SivRegistration;
import scope.Scope;
import setup.AllRegistrations;
import util.StringBuilders;

/**
 * Builds EncryptedSharedPreferences over the file "secure_preferences", using a Keystore-backed
 * master key.
 */
public final class EncryptedPreferencesDefinition extends Definition implements Function2 {
    public static final EncryptedPreferencesDefinition INSTANCE = new EncryptedPreferencesDefinition();

    public EncryptedPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        try {
            Context appContext;
            Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
            Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
            Context it = AndroidExt.androidContext((Scope) receiver);
            AndroidExt.androidContext((Scope) receiver).getApplicationContext();
            MasterKey masterKey;
            // Android Keystore key specs need API 23. Older devices get a MasterKey with no spec.
            if (Build.VERSION.SDK_INT >= 23) {
                // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT. The spec asks for AES-256 in GCM
                // mode with no padding.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
                // reading the field initializes the class
                int defaultsValue = MasterKeyDefaults.VALUE;
                // These checks reject any spec other than AES-256-GCM, NoPadding, encrypt and
                // decrypt before it reaches the keystore.
                if (spec.getKeySize() != 256) {
                    throw new IllegalArgumentException(StringBuilders.create("invalid key size, want 256 bits got ")
                            .append(spec.getKeySize()).append(" bits").toString());
                }
                if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                    throw new IllegalArgumentException(StringBuilders.create("invalid block mode, want GCM got ")
                            .append(Arrays.toString(spec.getBlockModes())).toString());
                }
                if (spec.getPurposes() != 3) {
                    throw new IllegalArgumentException(StringBuilders.create("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                            .append(spec.getPurposes()).toString());
                }
                if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    throw new IllegalArgumentException(StringBuilders.create("invalid padding mode, want NoPadding got ")
                            .append(Arrays.toString(spec.getEncryptionPaddings())).toString());
                }
                // Keys requiring authentication on every use are refused; a validity window of at
                // least 1 second is required.
                if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }
                String specAlias = spec.getKeystoreAlias();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore must be loaded, with a null parameter, before alias lookups.
                keyStore.load(null);
                // The key is generated only once. Later launches reuse the stored key, so data
                // written earlier stays decryptable.
                if (!keyStore.containsAlias(specAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        // Keystore provider failures surface as a checked security exception,
                        // which rethrow passes on unchanged.
                        throw new GeneralSecurityException(e.getMessage(), e);
                    }
                }
                String generatedAlias = spec.getKeystoreAlias();
                masterKey = new MasterKey(generatedAlias, spec);
            } else {
                masterKey = new MasterKey("_androidx_security_master_key_", null);
            }
            EncryptedSharedPreferences.KeyEncryptionScheme Key = EncryptedSharedPreferences.KeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.ValueEncryptionScheme Key2 = EncryptedSharedPreferences.ValueEncryptionScheme.AES256_GCM;
            String keystoreAlias = masterKey.keyAlias;
            // reading the field initializes the class
            int registrationVersion = RegistrationVersion.CURRENT;
            // Primitive key managers must be registered before any keyset handle yields primitives
            // below.
            KeyRegistry.registerKeyManager(new SivRegistration(), true);
            KeyRegistry.registerWrapper(new GcmRegistration());
            AllRegistrations.registerAll();
            appContext = it.getApplicationContext();
            KeysetStore.Builder keysetStoreBuilder = new KeysetStore.Builder();
            // Key names use AES256-SIV, which is deterministic: the same name always encrypts to
            // the same ciphertext, so lookups by key still work.
            keysetStoreBuilder.keyTemplate = Key.template;
            // The key keyset and the value keyset are stored under different preference names in
            // the same file.
            keysetStoreBuilder.initialize(appContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "secure_preferences");
            String keyUri = "android-keystore://" + keystoreAlias;
            // The master key URI must carry the android-keystore scheme so the keyset is wrapped
            // by the keystore key.
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keysetStoreBuilder.masterKeyUri = keyUri;
            KeysetStore keyKeysetStore = keysetStoreBuilder.build();
            KeysetHandle keyKeysetHandle;
            // Reading the handle under the store's lock keeps it from racing with other users of
            // the same manager.
            synchronized (keyKeysetStore) {
                keyKeysetHandle = keyKeysetStore.manager.getKeysetHandle();
            }
            KeysetStore.Builder keysetStoreBuilder2 = new KeysetStore.Builder();
            // Values use AES256-GCM, which is randomized and authenticated.
            keysetStoreBuilder2.keyTemplate = Key2.template;
            keysetStoreBuilder2.initialize(appContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__",
                    "secure_preferences");
            String valueUri = "android-keystore://" + keystoreAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keysetStoreBuilder2.masterKeyUri = valueUri;
            KeysetStore valueKeysetStore = keysetStoreBuilder2.build();
            KeysetHandle valueKeysetHandle;
            synchronized (valueKeysetStore) {
                valueKeysetHandle = valueKeysetStore.manager.getKeysetHandle();
            }
            // Deterministic AEAD encrypts keys; ordinary AEAD encrypts values.
            DeterministicAead deterministicAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
            Aead aead = valueKeysetHandle.getPrimitive(Aead.class);
            return new EncryptedSharedPreferences("secure_preferences", keystoreAlias,
                    appContext.getSharedPreferences("secure_preferences", 0), aead, deterministicAead);
        } catch (Throwable thrown) {
            // Checked exceptions escape without being declared or wrapped, so callers see the
            // original type.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
