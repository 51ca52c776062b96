/*
 * Writes a comma-separated, line-based log of positioning inputs and outputs to a timestamp-named
 * file in the app's private files directory. openNewFile creates the file and writes an ICD
 * header. Each write method then builds one complete record, whose first field names its type, and
 * hands it to writeRaw. writeRaw appends the record under the instance lock and drops it while no
 * file is open. closeWriter or closeBuffer flushes and ends the file. Free-text fields pass
 * through escape so that their commas cannot split fields.
 */
package com.solvatec.odp.logging;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
	
	/**
	 * The header line carries the format version as major and minor, giving ICD,0,6.
	 */
	private final int formatMajor = 0;
	private final int formatMinor = 6;
	private FileOutputStream fileStream = null;
	private OutputStreamWriter streamWriter = null;
	private BufferedWriter writer = null;
	private String fileName = null;
	private String label = null;
	private Context context = null;
	
	public LogWriter(Context context) {
		this.context = context;
	}
	
	/**
	 * All output goes through this method. Each caller builds its full line first, and holding the
	 * lock for the whole write keeps lines from different threads from interleaving. Lines written
	 * while writer is null are dropped, and I/O errors are printed rather than thrown.
	 */
	private void writeRaw (String data) {
		synchronized(this) {
			try {
				if (writer != null)
					writer.write(data);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Backslashes are doubled before commas become \x2C, so the backslash that this step adds is
	 * never doubled again. For example, the text a,b\c becomes a\x2Cb\\c.
	 */
	private String escape(String str) {
		String result = str.replace("\\", "\\\\");
		return result.replace(",", "\\x2C");
	}
	
	/**
	 * Opens a file only when no writer is held, so repeated calls keep the current file. The name
	 * has the form yyyyMMdd_HHmmss.log in local time, and openFileOutput in private mode
	 * overwrites an existing file of that name, so two opens within the same second reuse and
	 * truncate one file.
	 */
	public void openNewFile () { // Create the new file
		boolean opened = false;
		synchronized(this) {
			try {
				if (writer == null) {
					Date now = new Date();
					fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(now)+".log";
					
					File file = new File(context.getFilesDir(), fileName);
					if (!file.exists())
						file.createNewFile();
					
					fileStream = context.openFileOutput (fileName, Context.MODE_PRIVATE); // Open the file for writing
					streamWriter = new OutputStreamWriter(fileStream, "UTF-8");
					writer = new BufferedWriter(streamWriter);
					opened = true;
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Runs after the lock is released. If opening failed, writer is still null and the header
		// is dropped. A file that was already open gets no second header.
		if (opened)
			writeHeader();
	}
	
	public boolean isOpen() {
		return writer != null;
	}
	
	/**
	 * Works on the name of the last file opened and does not touch the streams.
	 */
	public void deleteFile() {
		File file = new File(context.getFilesDir(), fileName);
		if (file.exists())
			file.delete();
	}
	
	/**
	 * Flushes and closes the buffered writer and clears it, so isOpen turns false and later writes
	 * are dropped.
	 */
	public void closeBuffer() {
		synchronized(this) {
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
					writer = null;
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The finally block clears the references and closes the raw stream even when flush or close
	 * throws, so a later openNewFile can start a new file.
	 */
	public void closeWriter () { // Close all the streams, finalize the file
		synchronized(this) {
			try {
				if (writer != null) {
					try {
						writer.flush();
						writer.close();
						streamWriter.close();
					}
					finally {
						writer = null;
						streamWriter = null;
						fileStream.close();
						fileStream = null;
					}
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void writeHeader () {
		writeRaw("ICD,"+formatMajor+","+formatMinor+"\n");
	}

	public void writeLibrary (String library, String version) {
		writeRaw("Library,"+library+","+version+"\n");
	}

	/**
	 * pair_list is read in groups of six values and corner_list in groups of three, and a count is
	 * written before each group. Values past the last full group are dropped; for example, 13 pair
	 * values give a count of 2 and 12 written values.
	 */
	public void writeMapMatchingDb (long time, double[] pair_list, double[] corner_list) {
		int pair_count = pair_list.length / 6;
		int corner_count = corner_list.length / 3;

		StringBuilder line = new StringBuilder();
		line.append("MapMatchingDb,");
		line.append(time);
		line.append(",");
		line.append(pair_count);

		for(int i = 0; i < 6*pair_count; ++i) {
			line.append(",");
			line.append(pair_list[i]);
		}
		line.append(",");
		line.append(corner_count);

		for(int i = 0; i < 3*corner_count; ++i) {
			line.append(",");
			line.append(corner_list[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}

	public void writeDevice(String manufacturer, String model, String fingerprint, String osVersion, String sdk) {
		// Every field is escaped, so the line always has exactly six comma-separated fields.
		writeRaw("Device,"+ escape(manufacturer) +","+ escape(model) +","+ escape(fingerprint) +","+ escape(osVersion) +","+escape(sdk)+"\n");
	}
	
	public void writeAppInfo(String app_version, String app_gid, String session_gid, String dataset_version, String app_info, String session_dir) {
		// A literal Extend field sits between app_info and session_dir, giving eight fields in
		// all.
		writeRaw("AppInfo,"+escape(app_version)+","+escape(app_gid)+","+escape(session_gid)+","+escape(dataset_version)+","+escape(app_info)+",Extend,"+escape(session_dir)+"\n");
	}

	public void writeUpdateReferencePosition(long time, double lat, double lng) {
		writeRaw("UpdateReferencePosition,"+time+","+lat+","+lng+"\n");
	}
	
	public void writeCloudInfo(String server_type, String app_lic) {
		writeRaw("CloudInfo,"+escape(server_type)+","+escape(app_lic)+"\n");
	}

	public void writeNfc(long timeStamp, long tid, double lat, double lng, double alt, double error) {
		writeRaw("NFC,"+timeStamp+","+tid+","+lat+","+lng+","+alt+","+error+"\n");
	}
	
	public void writeSysmsg(String msg) {
		Date now = new Date();
		// The date pattern itself contains commas, so the time fills seven fields after the
		// message: year, month, day, hour, minute, second and zone offset.
		writeRaw("Sysmsg,"+escape(msg)+","+(new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss,Z")).format(now)+"\n");
	}
	
	public void writeReset(double east, double north, double curX, double curY, double velEast, double velNorth, boolean auto) {
		writeRaw("Reset,"+east+","+north+","+curX+","+curY+","+velEast+","+velNorth+","+auto+"\n");
	}

	public void writeUnkBleEvent(long time, String uuid, String beacon_mac, int RSSI, int TxPower, int major, int minor) {
		// Same field layout as writeBleEvent, under a different record name.
		writeRaw("UnkBleEvent,"+time+","+uuid+","+beacon_mac+","+RSSI+","+TxPower+","+major+","+minor+"\n");
	}

	public void writeStartPoint (double east, double north, double bearing, double speed, double floor) {
		writeRaw("StartPoint,"+east+","+north+","+bearing+","+speed+","+floor+"\n");
	}

	public void writeLocWifi (long timeStamp, long TS, double east, double north, double stdEast, double stdNorth, double speed, double bearing) {
		// The last field is a fixed -100 that does not come from any argument.
		writeRaw("LocWifi,"+timeStamp+","+TS+","+east+","+north+","+stdEast+","+stdNorth+","+speed+","+bearing+",-100\n");
	}
	
	public void writePedCfg(long timeStamp, double stride, double bias, boolean autoCalibrate) {
		// Here the boolean is written as 1 or 0, whereas writeReset writes its boolean as true or
		// false.
		writeRaw("PedCfg,"+timeStamp+","+stride+","+bias+","+(autoCalibrate ? 1 : 0)+"\n");
	}

	/**
	 * Same layout as writeMapMatchingDb, with walls in groups of four values and doors in groups
	 * of three; leftover values are dropped the same way.
	 */
	public void writeMapConstraintDb (long time, double[] wall_list, double[] door_list) {
		int wall_count = wall_list.length / 4;
		int door_count = door_list.length / 3;

		StringBuilder line = new StringBuilder();
		line.append("MapConstraintDb,");
		line.append(time);
		line.append(",");
		line.append(wall_count);

		for(int i = 0; i < 4*wall_count; ++i) {
			line.append(",");
			line.append(wall_list[i]);
		}
		line.append(",");
		line.append(door_count);

		for(int i = 0; i < 3*door_count; ++i) {
			line.append(",");
			line.append(door_list[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}

	public void writeWifiSiteCfg(long time, int Valid, double PosEast, double PosNorth) {
		writeRaw("WifiSiteCfg,"+time+","+Valid+","+PosEast+","+PosNorth+"\n");
	}

	/**
	 * The count comes from bssid, and group, name, std, x and y must have at least as many entries
	 * or an ArrayIndexOutOfBoundsException is thrown. Only group and name are escaped, and each
	 * access point adds six fields after the count.
	 */
	public void writeWifiDb(long time, String[] group, String[] name, String[] bssid, double[] std, double[] x, double[] y) {
		int count = bssid.length;

		StringBuilder line = new StringBuilder();
		line.append("WifiDb,");
		line.append(time);
		line.append(",");
		line.append(count);
		for(int i = 0; i < count; ++i) {
			line.append(",");
			line.append(escape(group[i]));
			line.append(",");
			line.append(escape(name[i]));
			line.append(",");
			line.append(bssid[i]);
			line.append(",");
			line.append(std[i]);
			line.append(",");
			line.append(x[i]);
			line.append(",");
			line.append(y[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}

	/**
	 * Same idea as writeWifiDb, but with a numeric id and no names: four fields per entry, and
	 * std, x and y must be at least as long as bssid.
	 */
	public void writeWifiDbSimple(long time, long[] bssid, double[] std, double[] x, double[] y) {
		int count = bssid.length;

		StringBuilder line = new StringBuilder();
		line.append("WifiDbSimple,");
		line.append(time);
		line.append(",");
		line.append(count);
		for(int i = 0; i < count; ++i) {
			line.append(",");
			line.append(bssid[i]);
			line.append(",");
			line.append(std[i]);
			line.append(",");
			line.append(x[i]);
			line.append(",");
			line.append(y[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}

	/**
	 * time is a double here, so it is written in Double.toString form, which switches to exponent
	 * notation from 10^7 upward. Each beacon adds seven fields, and every array must be at least
	 * as long as uuid.
	 */
	public void writeBleDb(double time, String[] uuid, int[] major, int[] minor, int[] Tx, double[] floor, double[] x, double[] y) {
		int count = uuid.length;

		StringBuilder line = new StringBuilder();
		line.append("BleDb,");
		line.append(time);
		line.append(",");
		line.append(count);
		for(int i = 0; i < count; ++i) {
			line.append(",");
			line.append(uuid[i]);
			line.append(",");
			line.append(major[i]);
			line.append(",");
			line.append(minor[i]);
			line.append(",");
			line.append(Tx[i]);
			line.append(",");
			line.append(floor[i]);
			line.append(",");
			line.append(x[i]);
			line.append(",");
			line.append(y[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}

	public void writeSystems(long time, boolean systemsState, boolean wkaState, boolean orientState, boolean locState, boolean nfcState, boolean imesState, boolean pdrState, boolean wifiState, boolean bleState, boolean gpsState, boolean floorState) {
		// Each of the eleven states is written as 1 or 0 in parameter order, after the time.
		writeRaw("Systems,"+time+","+(systemsState ? 1 : 0)+","+(wkaState?1:0)+","+(orientState?1:0)+","+
				(locState?1:0)+","+(nfcState?1:0)+","+(imesState?1:0)+","+(pdrState?1:0)+","+(wifiState?1:0)+","+(bleState?1:0)+","+(gpsState?1:0)+","+(floorState?1:0)+"\n");
	}

	public void writeSetFloor(long timeStamp, int floor) {
		writeRaw("SetFloor,"+timeStamp+","+floor+"\n");
	}

	public void writeSetPosition(long timeStamp, double east, double north) {
		writeRaw("SetPosition,"+timeStamp+","+east+","+north+"\n");
	}
	
	/**
	 * Motion sensors go through writeSensor with accuracy -1, producing for example
	 * Accel,1000,-1,0.1,0.2,9.8.
	 */
	public void writeAccel (long timeStamp, float vx, float vy, float vz) {
		writeSensor("Accel", timeStamp, new float[] {vx, vy, vz});
	}
	
	public void writeGyro (long timeStamp, float x, float y, float z) {
		writeSensor("Gyro", timeStamp, new float[] {x, y, z});
	}

	public void writeMagnetic (long timeStamp, float x, float y, float z) {
		writeSensor("Magnetic", timeStamp, new float[] {x, y, z});
	}
	
	public void writePressure (long timeStamp, float p) {
		writeSensor("Pressure", timeStamp, new float[] {p});
	}
	
	public void writeGps (long sent, long rcv, double lat, double lng, double alt, double accuracy, double speed) {
		// Only the first seven fields come from the arguments; five fixed fields end each GPS line
		// after speed.
		writeRaw("GPS,"+sent+","+rcv+","+lat+","+lng+","+alt+","+accuracy+","+speed+",0,1,1,1,0\n");
	}

	public void writeBeaconEvent(long timeStamp, double lat, double lng, double alt, double RSSI, int TxPower, long rcv, int battery, double tempera, String beacon_id8) {
		// tempera is written before battery, the reverse of their parameter order.
		writeRaw("BeaconEvent,"+timeStamp+","+lat+","+lng+","+alt+","+RSSI+","+TxPower+","+rcv+","+tempera+","+battery+","+beacon_id8+"\n");
	}

	/**
	 * sat_count, not the array lengths, sets how many satellites are written, so each array must
	 * hold at least sat_count entries. Each satellite adds seven fields, with its flags written as
	 * 1 or 0.
	 */
	public void writeGpsSatellites(long timeStamp, int sat_count, int[] prn, float[] snr, float[] elevation, float[] azimuth, boolean[] isUsedInFix, boolean[] hasAlmanac, boolean[] hasEphemeris) {
		StringBuilder line = new StringBuilder();
		line.append("GPSSatellites,");
		line.append(timeStamp);
		line.append(",");
		line.append(sat_count);
		for(int i = 0; i < sat_count; ++i) {
			line.append(",");
			line.append(prn[i]);
			line.append(",");
			line.append(snr[i]);
			line.append(",");
			line.append(elevation[i]);
			line.append(",");
			line.append(azimuth[i]);
			line.append(",");
			line.append(isUsedInFix[i] ? 1:0);
			line.append(",");
			line.append(hasAlmanac[i] ? 1:0);
			line.append(",");
			line.append(hasEphemeris[i] ? 1:0);
		}
		line.append("\n");
		writeRaw(line.toString());
	}
	
	/**
	 * Each satellite is written as prn, snr, azimuth, newSnr and then the used flag, an order that
	 * differs from the parameter list. sat_count bounds the loop.
	 */
	public void writeGpsMessage(long timeStamp, double lat, double lon, double alt, boolean[] isUsedInFix, int[] prn, float[] snr, float[] newSnr, float[] azimuth, int sat_count) {
		StringBuilder line = new StringBuilder();
		line.append("GPSMessage,");
		line.append(timeStamp);
		line.append(",");
		line.append(lat);
		line.append(",");
		line.append(lon);
		line.append(",");
		line.append(alt);
		line.append(",");
		line.append(sat_count);
		for(int i = 0; i < sat_count; ++i) {
			line.append(",");
			line.append(prn[i]);
			line.append(",");
			line.append(snr[i]);
			line.append(",");
			line.append(azimuth[i]);
			line.append(",");
			line.append(newSnr[i]);
			line.append(",");
			line.append(isUsedInFix[i] ? 1:0);
		}
		line.append("\n");
		writeRaw(line.toString());
	}
	
	/**
	 * scan_count is the length of bssid. SSIDs are escaped because they are free text, while
	 * BSSIDs are written as given.
	 */
	public void writeWiFi (long timeStamp, long timeSinceReboot, String[] ssid, String[] bssid, int[] level, float[] frequency) {
		StringBuilder line = new StringBuilder();
		int scan_count = bssid.length;
		line.append("WiFi,");
		line.append(timeStamp);
		line.append(",");
		line.append(timeSinceReboot);
		line.append(",");
		line.append(scan_count);

		for (int i = 0; i < scan_count; ++i) {
			line.append(",");
			line.append(escape(ssid[i]));
			line.append(",");
			line.append(bssid[i]);
			line.append(",");
			line.append(level[i]);
			line.append(",");
			line.append(frequency[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}
	
	/**
	 * Writes one id and power pair per entry, with the count taken from id, so power must be at
	 * least as long.
	 */
	public void writeWiFiSample(long time, long[] id, int[] power) {
		StringBuilder line = new StringBuilder();
		int scan_count = id.length;
		line.append("WiFiSample,");
		line.append(time);
		line.append(",");
		line.append(scan_count);

		for (int i = 0; i < scan_count; ++i) {
			line.append(",");
			line.append(id[i]);
			line.append(",");
			line.append(power[i]);
		}
		line.append("\n");
		writeRaw(line.toString());
	}
	
	public void writeImes(long DeliverTS, double lat, double lon, double SigStr, double alt, int floor, int RelZ) {
		writeRaw("IMES,"+DeliverTS+","+lat+","+lon+","+SigStr+","+alt+","+floor+","+RelZ+"\n");
	}

	public void writeSonic(long ID, double lat, double lng, double rng, double alt, int stdDev) {
		writeRaw("Sonic,"+ID+","+lat+","+lng+","+rng+","+alt+","+stdDev+"\n");
	}

	public void writeBleEvent(long ID, String uuid, String beacon_mac, int RSSI, int TxPower, int major, int minor) {
		writeRaw("BleEvent,"+ID+","+uuid+","+beacon_mac+","+RSSI+","+TxPower+","+major+","+minor+"\n");
	}

	/**
	 * Writes -1 in the accuracy field when the caller has no accuracy value.
	 */
	public void writeSensor (String type, long timeStamp, float[] data) {
		writeSensor(type, timeStamp, data, -1);
	}

	/**
	 * The layout is type, timestamp, accuracy, then one field per value, so the field count
	 * depends on the length of data. An empty array leaves only the three leading fields.
	 */
	public void writeSensor (String type, long timeStamp, float[] data, int accuracy) {
		StringBuilder line = new StringBuilder();
		line.append(type);
		line.append(",");
		line.append(timeStamp);
		line.append(",");
		line.append(accuracy);
		for (float f : data) {
			line.append(",");
			line.append(f);
		}
		line.append("\n");
		writeRaw(line.toString());
	}
	
	public void writeLocDrnav(long DeliverTS, long RcvTS, double east, double north, double bearing, double turn, double speed, double stdEast, double stdNorth, double stdBearing, int status, int fix_type) {
		writeRaw("LocDRNAV,"+DeliverTS+","+RcvTS+","+east+","+north+","+bearing+","+turn+","+speed+","+stdEast+","+stdNorth+","+stdBearing+","+status+","+fix_type+"\n");
	}
	
	public void writeLocGps(long DeliverTS, long RcvTS, double lat, double lng, double alt, double upX, double upY, double upZ) {
		// A fixed 0 field follows upZ.
		writeRaw("LocGPS,"+DeliverTS+","+RcvTS+","+lat+","+lng+","+alt+","+upX+","+upY+","+upZ+",0\n");
	}
	
	public void writeBcnUpdate(long timeStamp, long rcvTime, double elapsetime, double batt_voltage, double x, double y) {
		writeRaw("BcnUpdate,"+timeStamp+","+rcvTime+","+elapsetime+","+batt_voltage+","+x+","+y+"\n");
	}
	
	/**
	 * This function is used to write a ProcError logging entry into the log
	 * @param timeStamp System timestamp when the error was generated
	 * @param err_detail Detailed error string
	 */
	public void writeProcError(long timeStamp, String err_detail) {
		writeRaw("ProcError,"+timeStamp+","+err_detail+"\n");
	}
}
