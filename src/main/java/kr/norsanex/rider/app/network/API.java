package kr.norsanex.rider.app.network;

import java.util.concurrent.TimeUnit;

import kr.norsanex.rider.app.config.UMem;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class API
{
    private static final String TAG = "API";

    /**
     * Constants are also addressed by ordinal through valueOf(int). Inserting, removing or
     * reordering one shifts the number of every later constant; for example, PUTTOASTMSG is 0 and
     * GETINFO is 1.
     */
    public enum PROTO
    {
        PUTTOASTMSG,

        GETINFO,
        PUTCOORD,
        PUTATTEND,
        GETSTATE,


        GETMRHSTMESSAGELIST,// 가맹점 쪽지 목록 조회
        POSTMRHSTMESSAGE,   // 가맹점 쪽지 보내기
        GETNOTICELIST,      // 공지/이벤트 목록 조회

        GETORGNZTUSERMESSAGELIST,
        POSTORGZNTUSERMESSAGE,
        GETDRIVERMESSAGELIST,
        POSTDRIVERMESSAGE,

        GETMESSAGELIST,             // 쪽지 목록 조회
        POSTMESSAGE,                // 쪽지 보내기



        GETORGNZTUSERLIST, // 그룹단체 사용자 조회
        GETDRIVERLIST,     // 라이더 조회

        // SystemConfig
        GETSERVERINFOALL,
        GETSERVERINFO,

        // Car Allocation
        GETCARALCLIMITMRHSTLIST,

        // Login
        LOGOUT,     // 로그아웃
        LOGIN,      // 로그인

        // Money
        GETTODAYEXCCLC,       // 당일 정산 금액 조회
        POSTMRHSTACCML,       // 즉시 정산
        GETMONTHEXCCLC,       // 월별 정산 조회
        GETDAYEXCCLC,         // 일별 정산 조회
        GETRECEIPTSPAYLIST,   // 정산 내역 조회
        POSTWITHDRAWACCML,
        GETWITHDRAWACCMLFEE,
        GETCNSGNMCHRGELIST,   // 탁송요금표 조회

        // Card Settle
        CANCELMERGEDCARDSETTLEMENT,
        MERGECARDSETTLEMENT,

        // Call
        GETCALLCOUNTS,                   // 미결건수 수신
        GETNEWCALLLIST,                  // 새접수 목록 수신
        GETCOMPLETECALLLIST,             // 기사 완료 목록 수신
        PUTOPENCALL,                     // 서비스 접수

        GETRUNNINGCALLLIST,              // 서비스 현황 조회
        GETCALLPREVCARD,                 // 이전카드 조회
        GETCARDCALLLIST,                 // 카드결제 목록 조회
        GETCALLPRECARDCANCEL,            // 이전카드 취소 조회
        PUTALLOTCANCELCALL,             // 취소

        PUTCALLSETLE,       // 요금 정산
        GETCALLSETLE,       // 배차 정산 재요청

        PUTCALLMEMO,        // 콜 메모
        GETCALLCHGHSTLIST,  // 콜 요청 이력 (수정, 접수, 종료 등 )
        GETCALL,            // 콜 하나 정보
        RELEASECALLGRAB,


        // Payment
        // 카드복원
        PUTREVERTCOMPLETECARDCALL,


        PUTREVERTCOMPLETECALL,

        POSTCOMPLETECALLMERGED,

        PUTCOMPLETECALLCARD,      // 완료(카드)

        PUTCOMPLETECALL,  // 완료
        PUTRUNCALL,            // 접수(확인)

        PUTALLOTRUNCALL,
        PUTPOINTRUNCALL,

        // Control
        PUTCALLFOODCHRGE,      // 음식재료, 요금 수정
        PUTPICKUPCALL,


        GETOTHERDRIVERCALLLIST,
        GETDRIVERCALLLIST;

        /**
         * Overloads the built-in valueOf(String). An ordinal outside 0 to values().length-1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static PROTO valueOf(int ordinal)
        {
            return values()[ordinal];
        }
    }

    public static class Factory
    {
        public static String API_BASE_URL;

        public static String getApiBaseUrl()
        {
            return API_BASE_URL;
        }

        public static void setApiBaseUrl(String value)
        {
            API_BASE_URL = value;
        }

        /**
         * The server from UMem wins, and API_BASE_URL is used only when that returns null.
         * Retrofit rejects a null base URL or one whose path does not end in "/". Each call builds
         * a new Retrofit and client.
         */
        public static <T> T create(final Class<T> service)
        {
            String baseUrl = UMem.Inst.getApiServer();
            if(baseUrl == null)
                baseUrl = API_BASE_URL;

            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(service);
        }
        /**
         * Same base URL rule as create, but responses are parsed as XML instead of JSON.
         */
        public static <T> T createXmlResponse(final Class<T> service)
        {
            String baseUrl = UMem.Inst.getApiServer();
            if(baseUrl == null)
                baseUrl = API_BASE_URL;

            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build().create(service);
        }

        /**
         * Read and write time out after 10 s, and connect keeps the OkHttp default. Level NONE
         * means the interceptor logs nothing.
         */
        public static OkHttpClient getClient()
        {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            return new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
        }

        /**
         * One value in seconds for connect, read and write; for example, 30 gives 30 s each.
         * create and createXmlResponse use the no-argument version instead.
         */
        public static OkHttpClient getClient(int timeout)
        {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            return new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
        }
    }
}
