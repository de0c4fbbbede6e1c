/*
 * Registered by premain, it rewrites only the Sprite class as the host loads it. The class is
 * copied with each method unchanged except collidesWithPixelLevel, where every field access naming
 * rows is pointed at cols instead.
 */
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;

/**
 * Not the game's: a java agent that mends the emulator's pixel-level Sprite collision, which finds
 * a frame by the sheet's rows where it needs the columns and throws for sheets that aren't square.
 */
public final class SpriteFix implements ClassFileTransformer {

    public static void premain(String arguments, Instrumentation instrumentation) {
        instrumentation.addTransformer(new SpriteFix());
    }

    public final byte[] transform(ClassLoader loader, String name, Class<?> type,
            ProtectionDomain domain, byte[] bytes) {
        // Class names come with slashes; returning null leaves any other class as loaded.
        if (!"javax/microedition/lcdui/game/Sprite".equals(name))
            return null;
        // Flags of 0 compute no stack sizes or frames. The existing ones still hold, because only
        // a field name changes and its type is kept.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassAdapter(writer) {
            public MethodVisitor visitMethod(int access, String method, String description,
                    String signature, String[] exceptions) {
                MethodVisitor visitor = cv.visitMethod(access, method, description, signature,
                        exceptions);
                if (!method.equals("collidesWithPixelLevel"))
                    return visitor;
                return new MethodAdapter(visitor) {
                    public void visitFieldInsn(int opcode, String owner, String field,
                            String fieldType) {
                        // Gets and puts are both redirected, with owner and type kept, so cols
                        // must have the type that rows has.
                        mv.visitFieldInsn(opcode, owner, field.equals("rows") ? "cols" : field,
                                fieldType);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }
}
