package com.obridex.pois.types;

/**
 * Nazvy klucov stavu aplikacie.
 *
 */
public enum PrefKey {

    /**
     * Renaming a constant changes its name() and toString(), and so any stored key built from
     * them.
     */
    FirstRun, NotSynchronized, LastModified;
}
