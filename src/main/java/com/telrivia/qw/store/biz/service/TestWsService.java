/*
 * Declares one call that returns city data as a JSON string.
 */
package com.telrivia.qw.store.biz.service;

public interface TestWsService {
    public String getCityJson();
}
