/*
 * Builds the request URLs for the map web API in one of four server layouts, chosen by the shared
 * static currentEnvironment. Each getter switches on that setting at call time, so setEnvironment
 * and setBaseUrl affect only URLs built afterwards. Most layouts add a path to baseUrl, while
 * ARCANE and the config and user endpoints use fixed hosts that ignore it. GEN_B replaces file
 * names with numeric REST paths parsed out of them. Only getXmlFileUrl, getImageFileUrl and
 * getDeviceUrl encode spaces as %20.
 */
package com.solvatec.odp.network;

import com.solvatec.odp.logging.Log2;

/**
 *    Application version settings (alternative server versions)
 */
public class ApiUrls
{

    /**
     *    Application version definitions
     */
    public enum Environment {
        ARCANE,
        LEGACY,
        GEN_A,
        GEN_B,
    };


    /**
     *    @field     currentEnvironment    Currently selected environment/version
     */
    public static Environment currentEnvironment = Environment.LEGACY;

    /**
     *    @field     baseUrl               Base URL for the web API.
     *                                     Can be changed with setBaseUrl.
     */
    public static String baseUrl = "https://webapi.indoormaps.example/";


    /**
     *
     *    @param    environment    New environment/version of the API
     */
    public static void setEnvironment(Environment environment)
    {
        Log2.traceParams(environment);

        // Null is stored as is, and every getter then switches on null and throws
        // NullPointerException before reaching its default branch.
        currentEnvironment = environment;
    }

    public static String getEnvironmentName()
    {
        Log2.traceParams();

        String returnValue;

        // For each of the four constants the returned text equals currentEnvironment.name().
        switch (currentEnvironment)
        {
            case ARCANE:    returnValue = "ARCANE";    break;
            case LEGACY:    returnValue = "LEGACY";    break;
            case GEN_A:     returnValue = "GEN_A";     break;
            case GEN_B:     returnValue = "GEN_B";     break;

            // No current constant reaches this. A constant added to Environment without a case in
            // each switch makes these methods return "".
            default:        returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getXmlFileUrl(String filename)
    {
        Log2.traceParams(new Object[]{filename});

        String returnValue;

        // ARCANE uses a fixed host, while LEGACY and GEN_A append the file path to baseUrl.
        switch (currentEnvironment)
        {
            case ARCANE:
                returnValue = "https://maps.indoormaps.example/files/xml/" + filename;
                break;

            case LEGACY:
                returnValue = baseUrl + "files/xml/" + filename;
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/files/xml/" + filename;
                break;

            case GEN_B:
                returnValue = "";
                try
                {
                    // GEN_B ignores the extension and keeps only the number before the first dot:
                    // "12.xml" splits to {"12","xml"} and gives baseUrl +
                    // "api/Extend/Facility/12".
                    String[] parts = filename.split("\\.");
                    // A non-numeric prefix such as "hall.xml" throws NumberFormatException, and a
                    // null filename throws at split; both are swallowed and leave returnValue as
                    // "".
                    long facilityId = Long.parseLong(parts[0]);
                    returnValue = baseUrl + "api/Extend/Facility/" + facilityId;
                }
                catch (Exception ignored) {}
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        // Only spaces are escaped, and after the trace call: "my file.xml" under LEGACY becomes
        // baseUrl + "files/xml/my%20file.xml", and other reserved characters pass through
        // unchanged.
        return returnValue.replace(" ", "%20");
    }


    public static String getImageFileUrl(String filename)
    {
        Log2.traceParams(new Object[]{filename});

        String returnValue;

        switch (currentEnvironment)
        {
            case ARCANE:
                returnValue = "https://maps.indoormaps.example/files/img/" + filename;
                break;

            case LEGACY:
                returnValue = baseUrl + "files/img/" + filename;
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/files/img/" + filename;
                break;

            case GEN_B:
                returnValue = "";
                try
                {
                    String[] parts = filename.split("\\.");
                    // The name must be "<facility>_<floor>.<ext>": "12_3.png" first becomes
                    // "12_3", then {"12","3"}, giving baseUrl + "api/Extend/FloorImage/12/3".
                    parts = parts[0].split("_");
                    long facilityId = Long.parseLong(parts[0]);
                    // A name without an underscore, such as "12.png", leaves parts with one
                    // element, so parts[1] throws and the result stays "".
                    int floorIndex = Integer.parseInt(parts[1]);
                    returnValue = baseUrl + "api/Extend/FloorImage/" + facilityId + "/" + floorIndex;
                }
                catch (Exception ignored) {}
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue.replace(" ", "%20");
    }


    public static void setBaseUrl(String url)
    {
        Log2.traceParams(new Object[]{url});

        // Appends a missing trailing slash, so a value ending in "api" is stored ending in "api/",
        // and the path fragments in the getters, none of which start with a slash, join correctly.
        // A null url throws at endsWith, and assigning the public field directly skips this step.
        baseUrl = url.endsWith("/")
                  ? url
                  : (url + "/");
    }

    public static String getBaseUrl()
    {
        Log2.traceParams();
        Log2.traceParams("return value: ", baseUrl);

        return baseUrl;
    }


    public static String getRegistrationUrl(String appGuid, String deviceId)
    {
        Log2.traceParams(appGuid, deviceId);

        String returnValue;

        switch (currentEnvironment)
        {
            // ARCANE and LEGACY share one path and ignore deviceId, and no %20 escaping is applied
            // in this method.
            case ARCANE:
            case LEGACY:
                returnValue = baseUrl + "api/registration/" + appGuid;
                break;

            case GEN_A:
                // A null deviceId leaves a trailing slash, e.g. appGuid "g1" gives a URL ending in
                // "registration/g1/".
                returnValue = baseUrl + "portal.api/api/registration/" + appGuid + "/" + (deviceId == null
                                                                                          ? ""
                                                                                          : deviceId);
                break;

            case GEN_B:
                returnValue = baseUrl + "api/Extend/registration/" + appGuid + "/" + (deviceId == null
                                                                                      ? ""
                                                                                      : deviceId);
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getConfigUrl(String manufacturer)
    {
        Log2.traceParams(new Object[]{manufacturer});

        String returnValue;

        switch (currentEnvironment)
        {
            case ARCANE:
            case LEGACY:
            case GEN_A:
            case GEN_B:
                // Every layout gets the same fixed host, independent of baseUrl, and manufacturer
                // goes into the query string unencoded.
                returnValue = "https://data.indoormaps.example/v2/config?uniqueId=" + manufacturer;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getDeviceUrl(String manufacturer, String model, String deviceUid)
    {
        Log2.traceParams(manufacturer, model, deviceUid);

        String returnValue;

        switch (currentEnvironment)
        {
            case ARCANE:
                // ARCANE passes manufacturer and model as query parameters and drops deviceUid,
                // while the other layouts use three path segments under their own prefix.
                returnValue = "https://maps.indoormaps.example/query.php?type=device&manufacturer=" + manufacturer + "&model=" + model;
                break;

            case LEGACY:
                returnValue = baseUrl + "api/Device/" + manufacturer + "/" + model + "/" + deviceUid;
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/api/Device/" + manufacturer + "/" + model + "/" + deviceUid;
                break;

            case GEN_B:
                returnValue = baseUrl + "api/Extend/Device/" + manufacturer + "/" + model + "/" + deviceUid;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        // A model "A 1" thus appears in the URL as "A%201".
        return returnValue.replace(" ", "%20");
    }


    public static String getUserUrl(String deviceId)
    {
        Log2.traceParams(new Object[]{deviceId});

        String returnValue;

        switch (currentEnvironment)
        {
            case ARCANE:
            case LEGACY:
            case GEN_A:
            case GEN_B:
                // As in getConfigUrl, the host is fixed for every layout and baseUrl is not used.
                returnValue = "https://data.indoormaps.example/v2/users/" + deviceId;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getFacilityLocationUrl(double latitude, double longitude, long fudge)
    {
        Log2.traceParams(latitude, longitude, fudge);

        String returnValue;

        switch (currentEnvironment)
        {
            case ARCANE:
                // The doubles use Java's default formatting, so 48.5 appears as "48.5" and 0.0001
                // as "1.0E-4". fudge is the radius parameter here and the last path segment in the
                // other layouts.
                returnValue = "https://maps.indoormaps.example/query.php?type=location&latitude=" + latitude + "&longitude=" + longitude + "&radius=" + fudge;
                break;

            case LEGACY:
                returnValue = baseUrl + "api/facility/" + latitude + "/" + longitude + "/" + fudge;
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/api/facility/" + latitude + "/" + longitude + "/" + fudge;
                break;

            case GEN_B:
                returnValue = baseUrl + "api/Extend/Markers/" + latitude + "/" + longitude + "/" + fudge;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getFacilityXmlUrl(long facilityId)
    {
        Log2.traceParams(facilityId);

        String returnValue;

        // Gives the same URL as getXmlFileUrl(facilityId + ".xml") in every layout, e.g. 12 gives
        // "files/xml/12.xml", or "api/Extend/Facility/12" for GEN_B, without the parsing step.
        switch (currentEnvironment)
        {
            case ARCANE:
                returnValue = "https://maps.indoormaps.example/files/xml/" + facilityId + ".xml";
                break;

            case LEGACY:
                returnValue = baseUrl + "files/xml/" + facilityId + ".xml";
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/files/xml/" + facilityId + ".xml";
                break;

            case GEN_B:
                returnValue = baseUrl + "api/Extend/Facility/" + facilityId;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }


    public static String getFloorImageUrl(long facilityId, int floorIndex)
    {
        Log2.traceParams(facilityId, floorIndex);

        String returnValue;

        // Matches getImageFileUrl(facilityId + "_" + floorIndex + ".png") in every layout: 12 and
        // 3 give "12_3.png", or "FloorImage/12/3" for GEN_B.
        switch (currentEnvironment)
        {
            case ARCANE:
                returnValue = "https://maps.indoormaps.example/files/img/" + facilityId + "_" + floorIndex + ".png";
                break;

            case LEGACY:
                returnValue = baseUrl + "files/img/" + facilityId + "_" + floorIndex + ".png";
                break;

            case GEN_A:
                returnValue = baseUrl + "portal.api/files/img/" + facilityId + "_" + floorIndex + ".png";
                break;

            case GEN_B:
                // baseUrl always ends with "/"
                returnValue = baseUrl + "api/Extend/FloorImage/" + facilityId + "/" + floorIndex;
                break;

            default:
                returnValue = "";
        }

        Log2.traceParams("return value: ", returnValue);

        return returnValue;
    }

}
