package com.teldaren.network.calldetails.Model;

/**
 * One SIM operator in the call-details grid: its name and logo drawable id.
 */
public class Sim_modal {
    String name;
    /**
     * A drawable resource id, not a URL.
     */
    int image;

    public Sim_modal(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
