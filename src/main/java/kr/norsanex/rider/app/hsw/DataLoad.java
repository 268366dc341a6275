/*
 * Fetches a JSON document with an HTTP GET on a background thread, then turns the rows of one
 * named array into a flat list of strings. The constructor takes the array key followed by twelve
 * field names, and execute() takes the URL as its first parameter. On the main thread
 * onPostExecute stores the response, runs setData only when a body came back, and reports success
 * or failure to the listener. The listener must be set before the task finishes, because
 * onPostExecute calls it unconditionally.
 */
package kr.norsanex.rider.app.hsw;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoad extends AsyncTask<String, String, String >
{
    OnResultListener mListener;
    String[] mTableAndColumn; // 0 : Table  ,  1~12 : Column
    /**
     * Each row appends twelve strings in column order, so row r, column c (1 to 12) sits at index
     * r*12 + c - 1; for example, row 2, column 3 is at index 26. The list is never cleared, so
     * calling setData again appends the rows a second time.
     */
    ArrayList<String> mData = new ArrayList<>();
    String mJsonString;
    public DataLoad(String... tableAndColumn)
    {
        mTableAndColumn = tableAndColumn;
    }

    public void setResultListener(OnResultListener listener)
    {
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // Only the first parameter is used as the URL; any others are ignored.
        String serverURL = params[0];
        HttpURLConnection httpURLConnection = null;

        try
        {
            URL url = new URL(serverURL);
            httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.setReadTimeout(60000); // millisecond
            httpURLConnection.setConnectTimeout(60000); // millisecond

            httpURLConnection.connect();

            InputStream inputStream;

            int responseCode = httpURLConnection.getResponseCode();

            // For a non-200 status the error body is read and returned like a normal body, so it
            // still reaches setData.
            if(responseCode == 200)
            {
                inputStream = httpURLConnection.getInputStream();
            }
            else
                inputStream = httpURLConnection.getErrorStream();

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream,"UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            StringBuilder result = new StringBuilder();
            String line;

            // readLine drops line terminators, so the lines are joined with no newlines between
            // them.
            while((line=bufferedReader.readLine()) != null)
            {
                result.append(line);
            }

            bufferedReader.close();

            return result.toString().trim();
        }
        catch (Exception e)
        {
        }
        finally
        {
            if(httpURLConnection != null)
                httpURLConnection.disconnect();
        }

        // Reached only after an exception; null tells onPostExecute that the fetch failed.
        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);

        mJsonString = result;

        // The && short-circuits, so setData never parses a null string, and a failed fetch reports
        // false.
        mListener.onComplete(result != null && setData());
    }

    @Override
    protected void onProgressUpdate(String... values)
    {
        super.onProgressUpdate(values);
    }

    public boolean setData()
    {
        JSONObject jsonObject;
        JSONArray jsonArray;

        try
        {
            jsonObject = new JSONObject(mJsonString);
            // Index 0 of the constructor arguments is the key of the row array in the top-level
            // object.
            jsonArray = jsonObject.getJSONArray(mTableAndColumn[0]);

            for(int i = 0 ; i < jsonArray.length() ; i++)
            {
                JSONObject jb = jsonArray.getJSONObject(i);

                // getString throws when a field is missing, which makes the method return false,
                // but rows added before that point stay in mData.
                mData.add(jb.getString(mTableAndColumn[1]));
                mData.add(jb.getString(mTableAndColumn[2]));
                mData.add(jb.getString(mTableAndColumn[3]));
                mData.add(jb.getString(mTableAndColumn[4]));
                mData.add(jb.getString(mTableAndColumn[5]));
                mData.add(jb.getString(mTableAndColumn[6]));
                mData.add(jb.getString(mTableAndColumn[7]));
                mData.add(jb.getString(mTableAndColumn[8]));
                mData.add(jb.getString(mTableAndColumn[9]));
                mData.add(jb.getString(mTableAndColumn[10]));
                mData.add(jb.getString(mTableAndColumn[11]));
                mData.add(jb.getString(mTableAndColumn[12]));
            }
            return true;
        }
        catch (JSONException e)
        {
            return false;
        }
    }

    public ArrayList<String> getData()
    {
        // The live list is returned, so the caller sees any later appends.
        return mData;
    }

    public interface OnResultListener
    {
        void onComplete(boolean result);
    }
}
