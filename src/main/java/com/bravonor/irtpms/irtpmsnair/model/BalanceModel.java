/*
 * Adds a single string data value, "" until filled, to the AppModel status and message.
 */
package com.bravonor.irtpms.irtpmsnair.model;

public class BalanceModel extends AppModel {

        String data = "";

        public String getData() {
            return data;
        }
}
