import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Stand-in fix for the host, not part of the game: a Java agent for MicroEmulator 2.0.4, whose
 * J2SEDisplayGraphics.drawRGB copies the pixels over the target with BufferedImage.setRGB, alpha
 * included, where MIDP 2.0 blends them when processAlpha is true. The agent rewrites that one
 * method to draw the pixels as an ARGB image through the graphics' own Graphics2D (its private
 * field g, which holds the translation and clip). It uses the ASM 3 that ships inside
 * microemulator-2.0.4.jar. Loaded with -javaagent by the start command and the tests.
 */
public final class DrawRgbAgent implements ClassFileTransformer {
    private static final String TARGET = "org/microemu/device/j2se/J2SEDisplayGraphics";

    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new DrawRgbAgent());
    }

    public byte[] transform(ClassLoader loader, String className, Class redefined, ProtectionDomain domain,
            byte[] bytes) {
        if (!TARGET.equals(className)) {
            return null;
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(bytes).accept(new ClassAdapter(writer) {
            public MethodVisitor visitMethod(int access, String name, String desc, String signature,
                    String[] exceptions) {
                if (!name.equals("drawRGB") || !desc.equals("([IIIIIIIZ)V")) {
                    return super.visitMethod(access, name, desc, signature, exceptions);
                }
                // The new body hands g and all arguments to blend; the old body is dropped.
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                mv.visitCode();
                mv.visitVarInsn(Opcodes.ALOAD, 0);
                mv.visitFieldInsn(Opcodes.GETFIELD, TARGET, "g", "Ljava/awt/Graphics2D;");
                mv.visitVarInsn(Opcodes.ALOAD, 1);
                for (int i = 2; i <= 8; i++) {
                    mv.visitVarInsn(Opcodes.ILOAD, i);
                }
                mv.visitMethodInsn(Opcodes.INVOKESTATIC, "DrawRgbAgent", "blend",
                        "(Ljava/awt/Graphics2D;[IIIIIIIZ)V");
                mv.visitInsn(Opcodes.RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        return writer.toByteArray();
    }

    public static void blend(Graphics2D g, int[] rgb, int offset, int scanlength, int x, int y, int width,
            int height, boolean processAlpha) {
        if (width <= 0 || height <= 0) {
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = rgb[offset + row * scanlength + col];
                image.setRGB(col, row, processAlpha ? pixel : pixel | 0xFF000000);
            }
        }
        g.drawImage(image, x, y, null);
    }
}
