/*
 * Reports a fixed build level and major.
 */
package com.ibm.rmi.util;

/**
 * Stand-in for the runtime ORB's version class: the runtime ORB can't be
 * had here, so this reports a runtime of the same major as the tools.
 */
public class Version
{
    /**
     * @return The build level of the runtime ORB.
     */
    public static String getBuildLevel()
    {
        return "stand-in";
    }

    /**
     * @return The version major of the runtime ORB.
     */
    public static short getVersionMajor()
    {
        return 0x1310;
    }
}// Version
