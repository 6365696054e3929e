/*
 * Shows a battery summary when the fragment's view is created. It looks up six TextViews, reads
 * the sticky ACTION_BATTERY_CHANGED broadcast once into batteryIntent, and fills each view from a
 * helper. Every helper except getBatteryPercentage reads batteryIntent, so that field must be set
 * before they run. The values are a one-time snapshot and are not refreshed while the view stays
 * on screen.
 */
package com.teldaren.network.calldetails.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldaren.network.calldetails.R;

import java.util.Objects;

public class SystemInfo1Fragment extends Fragment {

    View view;

    TextView tvBatteryLevel, tvBatteryTech, tvBatteryStatus, tvBatteryHelth, tvBatteryTemp, tvBatteryVoltage;

    private Intent batteryIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_system_info1, container, false);

        tvBatteryLevel = view.findViewById(R.id.tvBatteryLevel);
        tvBatteryTech = view.findViewById(R.id.tvBatteryTech);
        tvBatteryStatus = view.findViewById(R.id.tvBatteryStatus);
        tvBatteryHelth = view.findViewById(R.id.tvBatteryHelth);
        tvBatteryTemp = view.findViewById(R.id.tvBatteryTemp);
        tvBatteryVoltage = view.findViewById(R.id.tvBatteryVoltage);

        // Passing a null receiver registers nothing and just returns the last sticky battery
        // broadcast; requireNonNull throws if the fragment has no activity attached.
        batteryIntent = Objects.requireNonNull(getActivity()).registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


        tvBatteryLevel.setText(getBatteryPercentage(getContext()) + " %");
        tvBatteryTech.setText(batteryTech());
        tvBatteryStatus.setText(batteryStatus());
        tvBatteryHelth.setText(batteryHealth());
        tvBatteryTemp.setText(batteryTemp());
        tvBatteryVoltage.setText(batteryVolt());
        return view;
    }

    /**
     * From API 21 the capacity property gives the percentage directly. Below that it divides
     * EXTRA_LEVEL by EXTRA_SCALE from the sticky broadcast, e.g. level 45 over scale 100 is 0.45,
     * returned as 45.
     */
    public static int getBatteryPercentage(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } else {
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, iFilter);

            // Without a sticky intent both fall back to -1, so the ratio is 1.0 and the method
            // returns 100.
            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

            double batteryPct = level / (double) scale;

            // The int cast truncates, so a ratio of 0.456 gives 45, not 46.
            return (int) (batteryPct * 100);
        }
    }

    /**
     * Maps EXTRA_HEALTH to a label; any code not listed, including the BATTERY_HEALTH_UNKNOWN
     * default used when the extra is absent, falls through to the last branch.
     */
    private String batteryHealth() {
        String healths = "";
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                BatteryManager.BATTERY_HEALTH_UNKNOWN);

        // *** IF/ELSE STATEMENT TO DETERMINE THE HEALTH
        // *** OF THE BATTERY ***
        if (health == BatteryManager.BATTERY_HEALTH_GOOD)
            healths = "Good";
        else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
            healths = "Over Heat";
        else if (health == BatteryManager.BATTERY_HEALTH_DEAD)
            healths = "Dead";
        else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
            healths = "Over Voltage";
        else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
            healths = "Unspecified Failure";
        else
            healths = "health";

        return healths;
    }

    /**
     * Reports the power source from EXTRA_PLUGGED rather than the charge level, testing wireless,
     * then AC, then USB; 0 when unplugged, the -1 default, or any other value gives NOT Charging.
     */
    private String batteryStatus() {

        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        if(wirelessCharge)
        {
            return "WIRELESS Charging";
        }
        else
            if(acCharge)
            {
                return "AC Charging";
            }
            else
                if(usbCharge)
                {
                    return  "USB Charging";
                }
                else
                {
                    return "NOT Charging";
                }

    }

    private String batteryTech() {
        // requireNonNull throws a NullPointerException if the broadcast carries no extras; the
        // technology string itself can still be null when that key is absent.
        return Objects.requireNonNull(batteryIntent.getExtras()).getString(BatteryManager.EXTRA_TECHNOLOGY);
    }

    private String batteryVolt() {
        // EXTRA_VOLTAGE is in millivolts and is shown as the bare integer, or -1 when missing.
        return  String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
    }


    private String batteryTemp() {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius; the float cast comes before the
        // division so 312 becomes 31.2 rather than 31.
        return (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10 + " *C";
    }
}
