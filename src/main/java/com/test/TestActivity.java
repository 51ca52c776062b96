/*
 * Provides a debug screen that first ensures fine and coarse location permission and only then
 * inflates its layout and wires the buttons. Two buttons open the time zone and notification test
 * screens. Two drive beacon lookups: one fetches the beacon list from the CMS and logs each entry.
 * The other scans a region built from a user-entered UUID, keeps beacons whose minor matches
 * another field, sorts them by RSSI and prints their details. Log lines accumulate in one view,
 * while each scan result replaces the text of another.
 */
package com.test;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evvitro.BeaconTo;
import com.evvitro.V6Beacon;
import com.melvetix.common.base.BasicActivity;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.ActivityTestBeaconBinding;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Comparator;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

public class TestActivity extends BasicActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int RC_PERM = 2330;
    /**
     * Stays null until permission is granted and the layout is inflated; addLogLn, beacon_output
     * and the beacon predicate dereference it, so they run only from handlers installed after that
     * point.
     */
    ActivityTestBeaconBinding mActivityTestBeaconBinding;
    /**
     * Shared between the two doOnNext steps of the scan chain and reassigned for every non-empty
     * scan result.
     */
    StringBuilder beaconAreaStr = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here, so the screen stays blank until both location permissions
        // are granted.
        checkPermissions();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    private void onLocationPermissionGranted() {
        mActivityTestBeaconBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_beacon);
        mActivityTestBeaconBinding.btnTimeTest.setOnClickListener((v) -> {
            TimeZoneTestActivity.start(v.getContext());
        });

        mActivityTestBeaconBinding.btnCampaignTest.setOnClickListener((v) -> {
        });

        mActivityTestBeaconBinding.btnTestNotification.setOnClickListener((v) -> {
            startActivity(new Intent(this, NotificationUiActivity.class));
        });

        mActivityTestBeaconBinding.btnTestCrash.setOnClickListener((v) -> {
        });

        // fetch the beacon list from the CMS
        mActivityTestBeaconBinding.btnRemote.setOnClickListener((v) -> {
            addLogLn("start get list from cms ...");
            // Each returned beacon is logged as UUID, major and minor followed by a separator
            // line; errors are only printed to the stack trace.
            V6Beacon.getInstance().getBeaconListFromCMS()
                    .subscribe((beacons) -> {
                        addLogLn("result from cms :");
                        for (BeaconTo beacon : beacons) {
                            addLogLn("UUID :" + beacon.beaconId);
                            addLogLn("major :" + beacon.major);
                            addLogLn("minor :" + beacon.minor);
                            addLogLn("**************************************************");
                        }
                        addLogLn("start scan above Beacons ....");
                    }, (t) -> {
                        t.printStackTrace();
                    });
        });

        // start scan local beacons
        mActivityTestBeaconBinding.btnLocal.setOnClickListener((v) -> {
            addLogLn("start scan all nearby beacons ...");
            // The region is built from the trimmed UUID typed into the custom UUID field at the
            // moment of the tap.
            Region region = V6Beacon.getInstance()
                    .createDefaultRegion(mActivityTestBeaconBinding.customUuid.getText().toString().trim());
            V6Beacon.getInstance().scanBeaconByRegion(region)
                    .filter((l) -> l.size() != 0)
                    .doOnNext((nearBeacons) -> {
                        // A fresh builder per result means the output shows only the most recent
                        // scan, headed by the total count before the minor filter is applied.
                        beaconAreaStr = new StringBuilder();
                        beaconAreaStr.append("near by found ").append(nearBeacons.size()).append("beacons: ").append("\n");
                    })
                    .flatMap(nearby -> Observable.fromIterable(nearby).sorted(getBeaconComparator())
                            .filter(getBeaconPredicate())
                            .doOnNext((beacon) -> {
                                beaconAreaStr.append("*************\n");
                                beaconAreaStr.append("UUID").append(":").append(beacon.getId1().toString()).append("\n");
                                beaconAreaStr.append("major").append(":").append(beacon.getId2().toString()).append("\n");
                                beaconAreaStr.append("minor").append(":").append(beacon.getId3().toString()).append("\n");
                                beaconAreaStr.append("BluetoothAddress").append(":").append(beacon.getBluetoothAddress()).append("\n");
                                beaconAreaStr.append("Rssi").append(":").append(beacon.getRssi()).append("\n");
                                beaconAreaStr.append("Distance").append(":").append(beacon.getDistance()).append("\n");
                                beaconAreaStr.append("TxPower").append(":").append(beacon.getTxPower()).append("\n");
                                beaconAreaStr.append("*************\n");
                            }).toList().toObservable())
                    .doOnComplete(() -> {
                        addLogLn("scanBeaconByRegion doOnComplete");
                    })
                    .subscribe((beacons) -> {
                        // The emitted list itself is ignored; the text built by doOnNext is shown,
                        // and if no beacon matched the minor it holds only the header line.
                        beacon_output(beaconAreaStr.toString());
                    }, (t) -> {
                        t.printStackTrace();
                    });
        });
    }

    /**
     * A beacon passes only when its minor, in string form, equals the trimmed custom minor text;
     * for example, a field holding "7" matches a beacon whose minor is 7. The field is read once
     * for every beacon tested.
     */
    private Predicate<Beacon> getBeaconPredicate() {
        try {
            return (beacon) -> {
                String beaconMinorStr = beacon.getId3().toString();
                return mActivityTestBeaconBinding.customMinor.getText().toString().trim().equals(beaconMinorStr);
            };
        } catch (Exception e) {
            e.printStackTrace();
            return (beacon) -> true;
        }
    }

    /**
     * Orders beacons by ascending RSSI; comparing -80 with -60 returns -1, so the weaker -80
     * signal is listed first.
     */
    private Comparator<Beacon> getBeaconComparator() {
        return (o1, o2) -> {
            if (o1.getRssi() > o2.getRssi()) {
                return 1;
            } else if (o1.getRssi() == o2.getRssi()) {
                return 0;
            }
            return -1;
        };
    }

    public void beacon_output(String args) {
        mActivityTestBeaconBinding.beaconOutput.setText(args);
    }

    public void addLogLn(String args) {
        // Appends a newline before each entry, so the log keeps growing and starts with a blank
        // line when it was empty.
        String completeString = mActivityTestBeaconBinding.log.getText().toString() + "\n";
        completeString += args;
        mActivityTestBeaconBinding.log.setText(completeString);
    }

    public void beaconOutputBuilder() {
    }

    private void checkPermissions() {
        // If either permission is missing, both are requested together; otherwise the layout is
        // set up at once.
        if (!canAccessLocation()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, RC_PERM);
        } else {
            onLocationPermissionGranted();
        }
    }

    private boolean canAccessLocation() {
        return (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    private boolean hasPermission(String perm) {
        // Uses the Activity permission check, which reports the state for this app at the moment
        // of the call.
        return PERMISSION_GRANTED == checkSelfPermission(perm);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RC_PERM) {
            // Rechecks the actual permission state instead of reading grantResults; on denial only
            // a toast is shown and the layout is never inflated.
            if (canAccessLocation()) {
                onLocationPermissionGranted();
            } else {
                Toast.makeText(getBaseContext(), "Location can not work", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
