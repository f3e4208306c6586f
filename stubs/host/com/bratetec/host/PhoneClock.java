// Stand-in for the phone's clock setting (a device host's part): the phone's date can be moved by
// whole days, for the app and the backend stand-in together. Loaded as a Java agent
// (-javaagent:target/phone-clock.jar, built by pom.xml), it points the calls to
// System.currentTimeMillis() and Calendar.getInstance() in the app (com.bratetec), the backend
// stand-in and Joda-Time at this clock while their classes load.
package com.bratetec.host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Calendar;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class PhoneClock {
    private static final String SELF = "com/bratetec/host/PhoneClock";
    private static volatile long offsetMillis;

    private PhoneClock() {
    }

    /** Moves the phone's date this many days from the real one (0: the real date). */
    public static void days(int days) {
        offsetMillis = days * 86_400_000L;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    public static Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimeMillis());
        return c;
    }

    public static void premain(String args, Instrumentation inst) {
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> cls, ProtectionDomain domain, byte[] bytes) {
                if (name == null || name.startsWith(SELF)
                        || !(name.startsWith("com/bratetec/") || name.startsWith("org/joda/time/"))) {
                    return null;
                }
                ClassReader reader = new ClassReader(bytes);
                ClassWriter writer = new ClassWriter(reader, 0);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, method, desc, signature, exceptions)) {
                            @Override
                            public void visitMethodInsn(int op, String owner, String called, String calledDesc, boolean itf) {
                                if (op == Opcodes.INVOKESTATIC && owner.equals("java/lang/System") && called.equals("currentTimeMillis")) {
                                    super.visitMethodInsn(op, SELF, called, calledDesc, false);
                                } else if (op == Opcodes.INVOKESTATIC && owner.equals("java/util/Calendar")
                                        && called.equals("getInstance") && calledDesc.equals("()Ljava/util/Calendar;")) {
                                    super.visitMethodInsn(op, SELF, "calendar", calledDesc, false);
                                } else {
                                    super.visitMethodInsn(op, owner, called, calledDesc, itf);
                                }
                            }
                        };
                    }
                }, 0);
                return writer.toByteArray();
            }
        });
    }
}
