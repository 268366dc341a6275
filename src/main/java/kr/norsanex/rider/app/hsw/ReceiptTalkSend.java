/*
 * Sends receipt details as a URL-encoded form POST to one fixed URL and returns the response body
 * as text. The URL is parsed once in the constructor, so a malformed URL fails there rather than
 * in insert. insert chooses the form fields by receipt type, writes the body, and reads the reply
 * through readStream. Any exception makes insert return null.
 */
package kr.norsanex.rider.app.hsw;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ReceiptTalkSend
{
    private URL mURL;

    public ReceiptTalkSend(String url) throws MalformedURLException
    {
        mURL = new URL(url);
    }

    private String readStream(InputStream inputStream) throws IOException
    {
        StringBuilder builder = new StringBuilder();
        // The reply is decoded as UTF-8 and its lines are joined without newlines.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));

        String line;

        while((line=reader.readLine()) != null)
        {
            builder.append(line);
        }
        reader.close();

        return builder.toString();
    }

    private static String encode(String value) throws UnsupportedEncodingException
    {
        // String.valueOf turns a null argument into the text "null", so that text is sent instead
        // of an exception being thrown; spaces are encoded as '+'.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String insert(String receiptType,String phone,String... args)
    {
        HttpURLConnection httpCon = null;
        try
        {

            // If receiptType is neither cash nor card, postData stays empty and a POST with an
            // empty body is still sent.
            String postData = "";

            if(receiptType.equals(ReceiptItem.RECEIPT_TYPE_CASH))
            {
                // Cash needs at least five args; fewer throws an index exception, which is caught,
                // and null is returned. Extra args are ignored.
                postData = "templateCode=" + encode(receiptType) +
                        "&phone=" + encode(phone) +
                        "&templateParam1=" + encode(args[0]) +
                        "&templateParam2=" + encode(args[1]) +
                        "&templateParam3=" + encode(args[2]) +
                        "&templateParam4=" + encode(args[3]) +
                        "&templateParam5=" + encode(args[4]);
            }
            else if(receiptType.equals(ReceiptItem.RECEIPT_TYPE_CARD))
            {
                // Card needs at least nine args, which map in order to templateParam1 through
                // templateParam9.
                postData = "templateCode=" + encode(receiptType) +
                        "&phone=" + encode(phone) +
                        "&templateParam1=" + encode(args[0]) +
                        "&templateParam2=" + encode(args[1]) +
                        "&templateParam3=" + encode(args[2]) +
                        "&templateParam4=" + encode(args[3]) +
                        "&templateParam5=" + encode(args[4]) +
                        "&templateParam6=" + encode(args[5]) +
                        "&templateParam7=" + encode(args[6]) +
                        "&templateParam8=" + encode(args[7]) +
                        "&templateParam9=" + encode(args[8]);
            }

            // The connection is opened only after the body is built, so an encoding or index
            // failure never opens it.
            httpCon = (HttpURLConnection) this.mURL.openConnection();

            httpCon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpCon.setRequestMethod("POST");
            httpCon.setConnectTimeout(60000);
            httpCon.setReadTimeout(60000);
            // setDoOutput(true) is required before getOutputStream can send the form body.
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);

            OutputStream os = httpCon.getOutputStream();
            // The body is sent as UTF-8 bytes, matching the charset used for the percent-encoding.
            os.write(postData.getBytes("UTF-8"));
            os.flush();
            os.close();

            // HttpURLConnection throws an IOException here for status codes of 400 and above, so
            // an error reply ends in the catch and returns null.
            InputStream is = httpCon.getInputStream();

            String result = readStream(is);

            httpCon.disconnect();

            return result;
        }
        catch (Exception e)
        {
            // Only prints the exception and falls through to return null.
            System.out.println("ASQW ERROR : "+e.toString());
        }
        finally
        {
            // Also runs on the failure paths, so the connection is released whether or not the
            // request succeeded.
            if(httpCon != null)
                httpCon.disconnect();
        }


        return null;
    }
}
