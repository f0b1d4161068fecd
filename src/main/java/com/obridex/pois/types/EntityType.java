package com.obridex.pois.types;

/**
 * Class identifier datovych entit z hladiska prijmu z API.
 *
 */
public enum EntityType {

    /**
     * TaskFactory picks the XML parser from this value; a new constant without a case gets null.
     */
    Category, Poi;
}
