/*
 * Holds values shared across the app as statics: sensor and GPS column keys, the table name, the
 * form-post endpoint, the phone number and the device name. Every field except the two finals can
 * be reassigned from anywhere, and all readers then see the new value.
 */
package kr.norsanex.rider.app.hsw;

import java.util.ArrayList;

public class KeyOrValue
{
    public static final String RE_CONNECT_EXTRA = "Intent Re Connect Extra";

    // 휴대폰 번호
    public static String PHONE_NUMBER = "";

    // GPS Latitude, Longitude 및 고도(Altitude)
    public static String COLUMN_GPS_LATITUDE = "gpsLatitude";
    public static String COLUMN_GPS_LONGITUDE = "gpsLongitude";
    public static String COLUMN_GPS_ALTITUDE = "gpsAltitude";

    // 9축 센서 데이터
    public static String COLUMN_ACC_X = "cSenAccX"; // 가속도
    /**
     * The nine sensor keys come in X, Y, Z order for acceleration, gyro and angle.
     */
    public static String COLUMN_ACC_Y = "cSenAccY"; // 가속도
    public static String COLUMN_ACC_Z = "cSenAccZ"; // 가속도
    public static String COLUMN_GYRO_X = "cSenGyrX"; // 자이로
    public static String COLUMN_GYRO_Y = "cSenGyrY"; // 자이로
    public static String COLUMN_GYRO_Z = "cSenGyrZ"; // 자이로
    public static String COLUMN_ANGLE_X = "cSenAngX"; // 각도
    public static String COLUMN_ANGLE_Y = "cSenAngY"; // 각도
    public static String COLUMN_ANGLE_Z = "cSenAngZ"; // 각도

    // 테이블
    public static String TABLE = "tb_sensordata";

    // PHP
    public static final String PHP_INSERT = "https://receipt-api.example/develop3/splus/alimtalk_receipt.php";

    // ARRAY
    public static ArrayList<String> ARRAY_DATA;

    // DEVICE
    public static String DEVICE_NAME_VALUE = "";
    /**
     * A fixed label that is paired with the reassignable DEVICE_NAME_VALUE above.
     */
    public static String DEVICE_NAME_KEY = "Device Name Key";
}
