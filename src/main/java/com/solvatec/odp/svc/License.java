/*
 * Decodes a base64url license key into a 26-byte header and an RSA signature, reads a version, a
 * subscription byte and two dates from the header, and verifies the signature with SHA512withRSA
 * over the header followed by the UTF-8 package name. The key constructor and verifyKey fill
 * signature and signedData, which verifySignature then reads. A JSON constructor restores the
 * fields and re-verifies the key; isLicenseValid compares dates by day and getSubscriptionFlags
 * splits the subscription byte into bits.
 */
package com.solvatec.odp.svc;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class License {

    private byte[] signature = null;
    private byte[] signedData = null;

    public int licenseVersion;
    public String licenseKey;
    public String packageName;
    public Date licenseTimeout;
    public Date creationDate;
    public String subscriptionCode;
    /**
     * Becomes true only through a successful signature check.
     */
    public Boolean active = Boolean.FALSE;
	
	// license public key
    private static final String publicKeyModulus = "vpuI3wyyH4ozIuxPuCN8KTCcbiZaPQvH9jR3PQakGAk/jaJLWozu99lNwjZqy1JgLKAxhgUGmGjfiqKEAR7/iVJ9sr8iZBD257X/TI/tKVWMiBK58PxZuGUzBDQkr8Dd1GvS4UV7yj8rWpnSxYi6NibgcJROKdz1NgRFrtBdDp0=";
	private static final String publicKeyExponent = "AQAB";
	
    public License() {
    	
    }
    
	public License(String key, String bundle) {
		// Null or empty input leaves every field at its default, with active false.
		if ((bundle == null) || (bundle.length() <= 0) || (key == null) || (key.length() <= 0))	return;

		// decode base64 url encoded digital signature and data
		packageName = bundle; 
		licenseKey = key;
		byte[] decodedKey = decodeBase64Url(licenseKey);
		if (decodedKey == null) return;
		// Signing the package name along with the header ties a key to one package: the same key
		// checked against another name fails.
		byte packageNameData[] = packageName.getBytes(Charset.forName("UTF-8"));

		// get signature from key data
		signature = Arrays.copyOfRange(decodedKey, 26, decodedKey.length);

		// create buffer with signed data
		signedData = new byte[26 + packageNameData.length];
		for (int i = 0; i < 26; i++) signedData[i] = decodedKey[i];
		for (int i = 0; i < packageNameData.length; i++) signedData[26 + i] = packageNameData[i];

		// get data from the key
		int index = 0;
		// Header layout, big-endian as ByteBuffer reads by default: byte 0 version, byte 1
		// subscription code, ints at offsets 2 and 6, tick counts at 10 for the timeout and 18 for
		// creation, ending at 26 where the signature starts.
		ByteBuffer logBuffer = ByteBuffer.wrap(decodedKey);
		licenseVersion = (int) logBuffer.get(index);
		index += 1;
		byte[] pedBytes = { logBuffer.get(index) };
		// "%02x" prints the byte unsigned as two lowercase hex digits: 0x05 gives "05" and -1
		// gives "ff".
		subscriptionCode = String.format("%02x", pedBytes[0]);
		index += 1;
		int osVersion = logBuffer.getInt(index);
		index += 4;
		int appVersion = logBuffer.getInt(index);
		index += 4;
		long date = logBuffer.getLong(index);
		licenseTimeout = ticksToDate(date);
		index += 8;
		date = logBuffer.getLong(index);
		creationDate = ticksToDate(date);
		
		// verify signature
		active = verifySignature();
	}

    public License(JSONObject values) {
        try {
        	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            licenseVersion = values.getInt("licenseVersion");
            licenseKey = values.getString("licenseKey");
            packageName = values.getString("packageName");
            licenseTimeout = dateFormatter.parse(values.getString("licenseTimeout"));
            creationDate = dateFormatter.parse(values.getString("creationDate"));
            subscriptionCode = values.getString("subscriptionCode");
            // A stored true flag alone is not enough; active also needs verifyKey to rebuild and
            // check the signature.
            active = values.getBoolean("active") && verifyKey();
        } catch (Exception e) {
            // On the first missing key or unparsable date the rest are skipped, so later fields
            // keep their defaults and active stays false.
            e.printStackTrace();
        }
    }

	private boolean verifyKey() {
		if ((packageName == null) || (packageName.length() <= 0) || (licenseKey == null) || (licenseKey.length() <= 0)) return false;
		byte[] decodedKey = decodeBase64Url(licenseKey);
		// Keys shorter than 26 bytes cannot hold the header, so they fail before the signature
		// check.
		if ((decodedKey == null) || (decodedKey.length < 26)) return false;
		byte packageNameData[] = packageName.getBytes(Charset.forName("UTF-8"));
		signature = Arrays.copyOfRange(decodedKey, 26, decodedKey.length);
		signedData = new byte[26 + packageNameData.length];
		System.arraycopy(decodedKey, 0, signedData, 0, 26);
		System.arraycopy(packageNameData, 0, signedData, 26, packageNameData.length);
		return verifySignature();
	}
    
	private boolean verifySignature() {
		boolean verified = false;
		// public key modulus and exponent 
		Security.getProviders();

		try {
			byte[] modulusBytes = Base64.decode(publicKeyModulus, Base64.DEFAULT);
			byte[] exponentBytes = Base64.decode(publicKeyExponent, Base64.DEFAULT);

			BigInteger modulus = new BigInteger(1, modulusBytes);
			BigInteger publicExponent = new BigInteger(1, exponentBytes);
			RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(rsaPublicKeySpec);

			Signature sig = Signature.getInstance("SHA512WithRSA");
			sig.initVerify(publicKey);
			sig.update(signedData);
			verified = sig.verify(signature);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return verified;
	}	
	
	public static String encodeBase64Url(byte[] data) {
		String s = Base64.encodeToString(data, Base64.DEFAULT);
		// Turns standard base64 into the URL-safe form by dropping '=' padding and mapping '+' to
		// '-' and '/' to '_'.
		return s.replaceAll("=", "").replaceAll("\\+", "-").replaceAll("\\/", "_");
	}

	public static byte[] decodeBase64Url(String data) {
		String s = data.replaceAll("-", "+").replaceAll("_", "/");
		// Restores padding from the length: remainder 2 adds "==", 3 adds "=", and 1 cannot be
		// valid base64 so null is returned; "AQ" becomes "AQ==" and decodes to one byte.
		switch (s.length() % 4) {
			case 0: break;
			case 2: s += "=="; break;
			case 3: s += "="; break;
			default: return null;
		}
		return Base64.decode(s, Base64.DEFAULT);
	}

	public static Date ticksToDate(long ticks) {
		Date date;
	    // Ticks here are units of 1/10000 ms: after subtracting the fixed offset, dividing by
	    // 10000 gives the milliseconds Date expects.
	    date = new Date((ticks - 621355968000000000L)/10000L);
	    return date;
	}
	
	/**
	 * All three dates are cut to local midnight, so a license is valid when its timeout day is
	 * after its creation day and not before today; one ending today still passes. Both dates must
	 * be set.
	 */
	public boolean isLicenseValid() {
		boolean valid = false;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(licenseTimeout);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Calendar createDate = Calendar.getInstance();
		createDate.setTime(creationDate);	
		createDate.set(Calendar.HOUR_OF_DAY, 0);
		createDate.set(Calendar.MINUTE, 0);
		createDate.set(Calendar.SECOND, 0);
		createDate.set(Calendar.MILLISECOND, 0);		
		Calendar now = Calendar.getInstance();
		Date fixTime = new Date(new Date().getTime());
		now.setTime(fixTime);
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);		
		if ((calendar.after(createDate)) && !(calendar.before(now))) valid = true;
		return valid;
	}	
	
	public boolean[] getSubscriptionFlags() {
		boolean flags[] = new boolean[8];
		// Bit i sets flags[i], so "05" turns on flags 0 and 2; subscriptionCode must hold hex
		// digits.
		int flagBits = Integer.parseInt(subscriptionCode, 16);
		for (int i = 0; i < 8; i++) flags[i] = ((flagBits >> i) & 1) > 0;
		return flags;
	}
}
