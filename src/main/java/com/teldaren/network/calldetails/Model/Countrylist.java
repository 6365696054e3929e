/*
 * Holds a country's code, flag and name; its string form is only the name.
 */
package com.teldaren.network.calldetails.Model;

public class Countrylist {
    public String code;

    public String flag;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
