package com.ibm.tools.rmic.iiop;

/**
 * Build and version information for the RMI over IIOP compiler tools,
 * and for the ORB runtime found at run time.
 */
public class Version
{
    /**
     * This is the descriptive name of this project
     */
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

    /**
     * This is the build level of these tools
     */

    public static final String BUILD = "orbsol131-20031017";


    /**
     * This is the computed "full name" of this software
     */

    public static final String FULL = PROJECT_NAME + " build " + BUILD;


    private static String runtimeBuildLevel;

    // Version majors of the runtime ORB and of the ORB the tools were
    // built against, compared by runtimeAndToolsAreCompatible().
    // runtimeVersionMajor stays 0 when the runtime does not report one.

    private static short runtimeVersionMajor = 0x0;

    private static short inlineVersionMajor = 0x1310;

    static
    {
        try
        {
        // Probing by name first sends a missing runtime class to the ClassNotFoundException branch
        // instead of failing this class's initialization.
        Class.forName("com.ibm.rmi.util.Version");

        try
        {
            // Each runtime call is guarded on its own, so a runtime lacking one method still
            // yields the other value.
            runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
        }
        catch (java.lang.NoSuchMethodError t)
        {
            runtimeBuildLevel = "unknown";
        }

        try
        {
            runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
        }
        catch (java.lang.NoSuchMethodError t)
        {
            // Ignore
        }
        }
        catch (ClassNotFoundException t)
        {
            // Null, unlike "unknown", means the runtime class itself was absent; runtimeIsLoadable
            // relies on that difference.
            runtimeBuildLevel = null;
        }
    }

    public static String asString()
    {
        return FULL;
    }

    /**
     * This method exists so that the tools can easily query the build
     * level.
     */

    public static String getBuildLevel()
    {
        return BUILD;
    }

    /**
     * Returns the build level of the runtime ORB, "unknown" if the
     * runtime does not report one, or null if the runtime could not
     * be loaded.
     */
    public static String getRuntimeBuildLevel()
    {
        return runtimeBuildLevel;
    }

    /**
     * Returns whether or not the runtime ORB version class is loadable.
     */
    public static boolean runtimeIsLoadable()
    {
        return runtimeBuildLevel != null;
    }

    /**
     * The version major should always match between the inline ORB
     * and the runtime ORB/JRE.
     */
    public static boolean runtimeAndToolsAreCompatible()
    {
        // A runtime that reports no major leaves 0, which never equals the inline major, so this
        // returns false.
        return (runtimeVersionMajor == inlineVersionMajor);
    }

    /**
     * @return The version major of the inlined ORB.
     */

    public static short getVersionMajor()
    {
        return inlineVersionMajor;
    }

    /**
     * @return The version major of the runtime ORB.
     */

    public static short getRuntimeVersionMajor()
    {
        return runtimeVersionMajor;
    }

    public static void main (String [] args)
    {
        System.out.println( asString() );
    }
}// Version
