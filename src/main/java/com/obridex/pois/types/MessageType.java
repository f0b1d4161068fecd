package com.obridex.pois.types;

/**
 * Roznych druhov hlasenych sprav operacie synchronizacie dat.
 * Informuje o stave.
 */
public enum MessageType {

    /**
     * Download failures in a sync are reported with the Error type.
     */
    CriticalError, Error, Warning, Success;
}
