/*
 * Writes a facility's XML text, prefixed with an XML declaration, to a file and returns the file's
 * name. Each writeToXML call runs openFile, write and close in that order under the object's lock,
 * so the three stream fields hold an open writer only during a call; close always clears them,
 * letting the next call open a new file.
 */
package com.solvatec.odp.aiding;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FacilityWriter {
	
	private FileOutputStream outputStream = null;
	private OutputStreamWriter streamWriter = null;
	private BufferedWriter bufferedWriter = null;
	
	/**
	 * Does nothing if a writer is already open. The directory is joined to the filename with no
	 * separator added, so it must end with one; FileOutputStream replaces an existing file of that
	 * name.
	 */
	private void openFile(String directory, String filename) {
		synchronized (this) {
			try {
				if (bufferedWriter == null) {
					String path = directory + filename;
					outputStream = new FileOutputStream(path);
					streamWriter = new OutputStreamWriter(outputStream, "UTF-8");
					bufferedWriter = new BufferedWriter(streamWriter);
				}
			} catch (IOException exception) {
				throw new RuntimeException(exception);
			}
		}
	}
	
	public synchronized String writeToXML(String directory, Facility facility) {
		// The facility's toString output is used as the XML body.
		String facilityXML = String.valueOf(facility);
    	
		PostalAddress address = facility.getAddress();
		
		// The name is state_city_street.xml with all spaces removed: state "New York", city
		// "Albany", street "1 Main St" gives NewYork_Albany_1MainSt.xml.
		String filename = new StringBuilder(address.getState())
							.append("_").append(address.getCity())
							.append("_").append(address.getStreet()).append(".xml").toString().replace(" ", "");
		
		// create file
    	openFile(directory, filename);
    	
    	// The declared utf-8 matches the writer's encoding. If opening failed, openFile has thrown
    	// and no filename is returned.
    	write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + facilityXML);
    
    	close();
    	
    	return filename;
	}
	
	/**
	 * Same sequence as the other overload, but the file gets the caller's filename.
	 */
	public synchronized String writeToXML(String directory, String filename, Facility facility) {
        String facilityXML = String.valueOf(facility);
        
        facility.getAddress();
        
        // create file
        openFile(directory, filename);
        
        write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + facilityXML);
        
        close();
        
        return filename;
    }
	
	private void write(String string) {
		synchronized (this) {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.write(string);
				}
			} catch (IOException HttpExceptionException) {
				// The writer is closed before rethrowing so no stream stays open after a failed
				// write.
				close();
				throw new RuntimeException(HttpExceptionException);
			}
		}
	}
	
	private void close() {
		synchronized (this) {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
					bufferedWriter = null;
					
					streamWriter.close();
					streamWriter = null;
					
					outputStream.close();
					outputStream = null;
				}
			} catch (IOException HttpExceptionException) {
				throw new RuntimeException(HttpExceptionException);
			} finally {
				// If an earlier close threw, the underlying stream is closed here as a last step,
				// and all three fields are cleared either way.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException exception) {
						exception.printStackTrace();
					}
				}
				bufferedWriter = null;
				streamWriter = null;
				outputStream = null;
			}
		}
	}
}
