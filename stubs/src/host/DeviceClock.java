package host;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.time.Instant;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;

/**
 * The device's clock as the app's own code reads it, through java.util's Date and Calendar, which Robolectric leaves
 * on this machine's clock: the host sets it to another time, as on a box whose clock was never set, and right again.
 * The first time, an agent attached to this JVM makes the JDK's reads of the time in Date, GregorianCalendar and its
 * calendar provider add the clock's offset, kept in the system property device.clock.offset.
 */
public final class DeviceClock {
    private static final String OFFSET = "device.clock.offset";
    private static final Set<String> READERS = Set.of("java/util/Date", "java/util/GregorianCalendar",
            "sun/util/locale/provider/CalendarProviderImpl");
    /** Set once the agent is in: the JVM's, whichever class loader (Robolectric's sandbox or not) loads this class. */
    private static final String INSTALLED = "device.clock.agent";

    private DeviceClock() {
    }

    /** The device's clock shows this time from now on; null sets it right (this machine's time). */
    public static synchronized void set(Instant now) throws ReflectiveOperationException {
        if (now == null) {
            System.clearProperty(OFFSET);
            return;
        }
        if (System.getProperty(INSTALLED) == null) install();
        System.setProperty(OFFSET, Long.toString(now.toEpochMilli() - System.currentTimeMillis()));
    }

    private static void install() throws ReflectiveOperationException {
        Instrumentation agent = ByteBuddyAgent.install();
        agent.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(Module module, ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (!READERS.contains(name)) return null;
                ClassReader reader = new ClassReader(bytes);
                ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, method, descriptor, signature, exceptions)) {
                            @Override
                            public void visitMethodInsn(int opcode, String owner, String called, String desc, boolean isInterface) {
                                super.visitMethodInsn(opcode, owner, called, desc, isInterface);
                                if (owner.equals("java/lang/System") && called.equals("currentTimeMillis")) {
                                    // + Long.getLong("device.clock.offset", 0L)
                                    super.visitLdcInsn(OFFSET);
                                    super.visitInsn(Opcodes.LCONST_0);
                                    super.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Long", "getLong", "(Ljava/lang/String;J)Ljava/lang/Long;", false);
                                    super.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Long", "longValue", "()J", false);
                                    super.visitInsn(Opcodes.LADD);
                                }
                            }
                        };
                    }
                }, 0);
                return writer.toByteArray();
            }
        }, true);
        try {
            agent.retransformClasses(Date.class, GregorianCalendar.class, Class.forName("sun.util.locale.provider.CalendarProviderImpl"));
        } catch (java.lang.instrument.UnmodifiableClassException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(INSTALLED, "on");
    }
}
