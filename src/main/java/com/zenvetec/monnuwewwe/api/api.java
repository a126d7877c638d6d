package com.zenvetec.monnuwewwe.api;

/**
 * The app's server interface. The adapters only hold a field of this type and call nothing on it.
 */
public interface api {
}
