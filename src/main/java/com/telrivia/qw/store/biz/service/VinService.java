/*
 * Declares a boolean check of prefixVinCode against modelCode.
 */
package com.telrivia.qw.store.biz.service;

public interface VinService {

    boolean validateVinCode(String prefixVinCode, String modelCode);
}
