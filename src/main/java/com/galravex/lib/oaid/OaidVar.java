package com.galravex.lib.oaid;

public enum OaidVar {
    /**
     * MSA SDK with the com.bun.supplier listener; needs JLibrary.InitEntry
     */
    V13_V21,
    /**
     * MSA SDK with the com.bun.miitmdid listener
     */
    V22_V25,
    /**
     * MSA SDK that requires InitCert with a certificate
     */
    V26_,
    /**
     * OAID obtained without the MSA SDK
     */
    NONE

}
