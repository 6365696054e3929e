/*
 * Drives three screens under Robolectric and checks what they show. Picking a bank in
 * BankServiceActivity opens BankCheckBalanceActivity with that bank's numbers, and each of its
 * call buttons sends a dial intent. SystemUsesActivity shows a faked battery broadcast, then
 * memory and faked storage figures on its second tab. DeviceInfoActivity shows shadowed Build
 * values and the screen size set by a resource qualifier.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

public class BankSystemDeviceTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bankTapShowsItsNumbersAndEachCallButtonDialsIt() {
        BankServiceActivity list = Robolectric.setupActivity(BankServiceActivity.class);
        idle();
        RecyclerView banks = list.findViewById(R.id.recycleViewBank);
        // Row 1 is the second bound row. Its name is checked before the click, so a reordered list
        // fails here rather than later.
        TextView name = banks.getChildAt(1).findViewById(R.id.tvBankName);
        assertEquals("HDFC Bank", name.getText().toString());
        banks.getChildAt(1).performClick();
        idle();

        // The detail screen is built from the intent the list started, so it reads whatever extras
        // the click put there.
        BankCheckBalanceActivity bank = Robolectric.buildActivity(BankCheckBalanceActivity.class, started(list)).setup().get();
        assertEquals("HDFC Bank", text(bank, R.id.tvBankName));
        assertEquals("18002703333", text(bank, R.id.tvCheckBalance));
        assertEquals("18002026161", text(bank, R.id.tvCustomerNumber));
        ImageView icon = bank.findViewById(R.id.imgBankIcon);
        assertEquals(R.drawable.ic_bank, shadowOf(icon.getDrawable()).getCreatedFromResId());

        bank.findViewById(R.id.tvBalanceCheckCall).performClick();
        Intent dial = started(bank);
        // Each button dials its own number with ACTION_DIAL, which opens the dialer rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002703333", dial.getDataString());
        bank.findViewById(R.id.tvCustomerCall).performClick();
        dial = started(bank);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002026161", dial.getDataString());
    }

    @Test
    public void systemUseTabsShowBatteryThenMemoryAndStorage() {
        Context app = RuntimeEnvironment.getApplication();
        // Sent as sticky, so it is still held when the screen is created afterwards. Temperature
        // is in tenths of a degree, so 312 is shown as 31.2.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        // The broadcast carries no level; this 76 is what is expected as 76 %.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // 4096-byte blocks: 6 GB of which 1.5 GB free inside, 15 MB of which 2.5 MB free outside.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1572864, 393216, 393216);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are total, free and available blocks. 3840 × 4096 = 15728640 bytes is
        // shown as 15 MB, and 640 × 4096 as 2.5 MB, so the screen divides by 1024 per unit.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 3840, 640, 640);

        SystemUsesActivity activity = Robolectric.setupActivity(SystemUsesActivity.class);
        idle();
        assertEquals("76 %", text(activity, R.id.tvBatteryLevel));
        assertEquals("Li-ion", text(activity, R.id.tvBatteryTech));
        assertEquals("USB Charging", text(activity, R.id.tvBatteryStatus));
        assertEquals("Over Heat", text(activity, R.id.tvBatteryHelth));
        assertEquals("31.2 *C", text(activity, R.id.tvBatteryTemp));
        assertEquals("4100", text(activity, R.id.tvBatteryVoltage));

        TabLayout tabs = activity.findViewById(R.id.segmentaLayout);
        // Selecting the second tab moves the pager to page 1, which the next line checks.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // RAM comes from this machine's /proc/meminfo.
        for (int id : new int[]{R.id.tvTotalRam, R.id.tvUsedRam, R.id.tvFreeRam}) {
            // The text is also the failure message, so a wrong format reports what was displayed.
            assertTrue(text(activity, id), text(activity, id).matches("[0-9.]+ (MB|GB|TB)"));
        }
        assertEquals("6 GB", text(activity, R.id.tvTotalSpace));
        assertEquals("1.5 GB", text(activity, R.id.tvFreeSpace));
        assertEquals("15 MB", text(activity, R.id.tvETotalSpace));
        assertEquals("2.5 MB", text(activity, R.id.tvEFreeSpace));
    }

    /**
     * xhdpi is twice the baseline density, so the 360dp by 640dp screen is expected as 720 by 1280
     * pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deviceInfoShowsBuildValuesAndScreen() {
        // The Build values are set before the activity is created, so its set-up sees them.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("A1");
        ShadowBuild.setProduct("a1_eea");
        ShadowBuild.setDevice("a1");
        ShadowBuild.setBrand("acme");
        ShadowBuild.setVersionRelease("14");
        DeviceInfoActivity activity = Robolectric.setupActivity(DeviceInfoActivity.class);
        assertEquals("Acme", text(activity, R.id.tvManufacturer));
        assertEquals("A1", text(activity, R.id.tvModel));
        assertEquals("a1_eea", text(activity, R.id.tvProduct));
        assertEquals("a1", text(activity, R.id.tvDevice));
        assertEquals("acme", text(activity, R.id.tvBuildBrand));
        assertEquals("14", text(activity, R.id.tvOSVersion));
        // No locale is set here; en is Robolectric's default.
        assertEquals("en", text(activity, R.id.tvLanguage));
        assertEquals("xhdpi", text(activity, R.id.tvScreenDensity));
        assertEquals("1280", text(activity, R.id.tvScreenHeight));
        assertEquals("720", text(activity, R.id.tvScreenWidth));
    }
}
