/*
 * Checks Version's startup line and its runtime ORB checks, first against the
 * com.ibm.rmi.util.Version on the test classpath, then against copies of Version loaded by
 * isolated class loaders. Those loaders have no parent, so each defines its own Version, which
 * sees only the runtime classes the test lets it see.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Tests the jobs of Version: the start, and the runtime ORB checks.
 */
public class VersionTest
{
    /**
     * Where Version's compiled class lives, so the isolated loaders below can load it again.
     */
    private static final URL CLASSES = Version.class.getProtectionDomain().getCodeSource().getLocation();

    @Test
    public void mainPrintsFullName()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output goes to the buffer with autoflush, and the finally block restores System.out even
        // if main throws.
        System.setOut(new PrintStream(buffer, true));
        try
        {
            Version.main(new String[] {"ignored"});
        }
        finally
        {
            System.setOut(out);
        }
        // trim drops any trailing line break.
        assertEquals(Version.PROJECT_NAME + " build " + Version.getBuildLevel(), buffer.toString().trim());
    }

    @Test
    public void standInRuntimeIsFoundAndCompatible()
    {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        // The classpath runtime reports major 0x1310, so this equality means the tools' major is
        // 0x1310 too.
        assertEquals(Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void absentAndPartialRuntimes() throws Exception
    {
        ClassLoader absent = new URLClassLoader(new URL[] {CLASSES}, null)
        {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
            {
                // Refusing every com.ibm.rmi class makes the runtime look absent to this loader's
                // Version.
                if (name.startsWith("com.ibm.rmi."))
                {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };
        assertNull(call(absent, "getRuntimeBuildLevel"));
        assertEquals(false, call(absent, "runtimeIsLoadable"));
        assertEquals(false, call(absent, "runtimeAndToolsAreCompatible"));

        // Compiles a runtime Version with major 0x1400 and no getBuildLevel; run returns 0 on
        // success.
        Path dir = Files.createTempDirectory("runtime");
        Path source = Files.createDirectories(dir.resolve("com/ibm/rmi/util")).resolve("Version.java");
        Files.writeString(source, "package com.ibm.rmi.util; public class Version"
            + " { public static short getVersionMajor() { return 0x1400; } }");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()));
        // The temp dir is listed first, so its compiled Version is found before anything in
        // CLASSES.
        ClassLoader partial = new URLClassLoader(new URL[] {dir.toUri().toURL(), CLASSES}, null);
        assertEquals("unknown", call(partial, "getRuntimeBuildLevel"));
        assertEquals((short) 0x1400, call(partial, "getRuntimeVersionMajor"));
        // 0x1400 differs from the tools' 0x1310, so they are not compatible.
        assertEquals(false, call(partial, "runtimeAndToolsAreCompatible"));
    }

    private static Object call(ClassLoader loader, String method) throws Exception
    {
        // Invokes the static no-argument method on the loader's own copy of Version; primitive
        // results come back boxed.
        return loader.loadClass(Version.class.getName()).getMethod(method).invoke(null);
    }
}// VersionTest
