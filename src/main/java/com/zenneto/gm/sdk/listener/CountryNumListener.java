/*
 * Receives the parsed country list from SmsCodeApi.getCountryNums, on the main thread.
 */
package com.zenneto.gm.sdk.listener;

import com.zenneto.gm.sdk.beans.PhoneCode;

import java.util.ArrayList;

/**
 * Gets the country calling codes.
 */
public interface CountryNumListener {
    void getNumData(ArrayList<PhoneCode> phoneCodes);
}
