/*
 * Builds the Retrofit REST clients for the configured environment's URL and hands them out, one
 * provide method per API interface. The constructor makes two adapters once. The unauthenticated
 * one serves only AuthenticationApi. The authenticated one, with its own OkHttp client, error
 * handler and deserializers, serves every other API. The bearer token is a static field set
 * through setAuthenticationToken and read by the interceptor on each request, so a token set after
 * construction still applies to later calls. DefaultErrorHandler turns failed responses on the
 * authenticated adapter into simpler exceptions.
 */
package com.bratetec.module;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bratetec.datasource.net.Environment;
import com.bratetec.datasource.net.api.AccountApi;
import com.bratetec.datasource.net.api.ActivityApi;
import com.bratetec.datasource.net.api.AuthenticationApi;
import com.bratetec.datasource.net.api.ChallengeApi;
import com.bratetec.datasource.net.api.ChatApi;
import com.bratetec.datasource.net.api.ClubApi;
import com.bratetec.datasource.net.api.ConfigApi;
import com.bratetec.datasource.net.api.FeedApi;
import com.bratetec.datasource.net.api.FlagApi;
import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.net.api.HealthApi;
import com.bratetec.datasource.net.api.InviteApi;
import com.bratetec.datasource.net.api.LeaderBoardApi;
import com.bratetec.datasource.net.api.MeApi;
import com.bratetec.datasource.net.api.NotificationApi;
import com.bratetec.datasource.net.api.SearchApi;
import com.bratetec.datasource.net.api.UserApi;
import com.bratetec.datasource.net.deserializer.AttributeDeserializer;
import com.bratetec.datasource.net.deserializer.FlagSchemeDeserializer;
import com.bratetec.model.Attribute;
import com.bratetec.model.FlagScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

public class NetModule {
    /**
     * Every adapter's endpoint comes from this one constant, so changing it points all APIs at
     * another server at once.
     */
    private static final Environment ENVIRONMENT = Environment.DEVELOPMENT;

    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(7);

    /**
     * Static, so every NetModule instance and every request shares one token. It has no initial
     * value until setAuthenticationToken is called.
     */
    private static String authenticationToken;
    final ConnectivityManager    connectivityManager;
    final AuthenticationApi      authenticationApi;
    final AccountApi             accountApi;
    final FeedApi                feedApi;
    final LeaderBoardApi         leaderboardApi;
    final MeApi                  meApi;
    final NotificationApi        notificationApi;
    final SearchApi              searchApi;
    final UserApi                userApi;
    final FlagApi                flagApi;
    final InviteApi              inviteApi;
    final HealthApi              healthApi;
    final ConfigApi              configApi;
    final GameApi                gameApi;
    final ChallengeApi           challengeApi;
    final ClubApi                clubApi;
    final ActivityApi            activityApi;
    final ChatApi                chatApi;
    /**
     * Plain Gson without the custom deserializers. The unauthenticated adapter converts with it,
     * and DefaultErrorHandler parses error bodies with it. The authenticated adapter uses its own
     * instance.
     */
    final Gson                   gson;

    public NetModule(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String url = ENVIRONMENT.getUrl();
        // Shared by both adapters, so request and response logging is off for every call.
        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        gson = new Gson();
        // Uses Retrofit's default HTTP client and error handling and sends only the version
        // header, with no Authorization header.
        RestAdapter noAuthAdapter = new RestAdapter.Builder().setEndpoint(url)
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(requestFacade -> requestFacade.addHeader("X-ApplicationVersion", "2.6.0"))
                .build();

        // Its converter registers AttributeDeserializer and FlagSchemeDeserializer, so Attribute
        // and FlagScheme values in responses are decoded through them. The OkHttp client from
        // getClient sets the timeouts for these calls.
        RestAdapter authAdapter = new RestAdapter.Builder().setEndpoint(url)
                .setLogLevel(logLevel)
                .setClient(new OkClient(getClient()))
                .setErrorHandler(new DefaultErrorHandler(gson))
                .setConverter(new GsonConverter(
                        new GsonBuilder().registerTypeAdapter(Attribute.class, new AttributeDeserializer())
                                .registerTypeAdapter(FlagScheme.class, new FlagSchemeDeserializer())
                                .create()))

                .setRequestInterceptor(requestFacade -> {
                    requestFacade.addHeader("X-ApplicationVersion", "2.6.0");
                    requestFacade.addHeader("User-Agent", "Android");
                    // The token is read when each request is built, not when the adapter is built,
                    // which is why changing the static field affects the very next call.
                    requestFacade.addHeader("Authorization", "Bearer " + authenticationToken);
                })
                .build();

        // The only API built on the adapter without a bearer header. Every later assignment uses
        // authAdapter.
        authenticationApi = noAuthAdapter.create(AuthenticationApi.class);
        accountApi = authAdapter.create(AccountApi.class);
        feedApi = authAdapter.create(FeedApi.class);
        leaderboardApi = authAdapter.create(LeaderBoardApi.class);
        meApi = authAdapter.create(MeApi.class);
        notificationApi = authAdapter.create(NotificationApi.class);
        searchApi = authAdapter.create(SearchApi.class);
        userApi = authAdapter.create(UserApi.class);
        flagApi = authAdapter.create(FlagApi.class);
        inviteApi = authAdapter.create(InviteApi.class);
        healthApi = authAdapter.create(HealthApi.class);
        configApi = authAdapter.create(ConfigApi.class);
        gameApi = authAdapter.create(GameApi.class);
        challengeApi = authAdapter.create(ChallengeApi.class);
        clubApi = authAdapter.create(ClubApi.class);
        activityApi = authAdapter.create(ActivityApi.class);
        chatApi = authAdapter.create(ChatApi.class);
    }

    /**
     * Follows redirects and allows one minute each for reads and writes and 30 seconds to connect.
     * Only the authenticated adapter uses this client.
     */
    private OkHttpClient getClient() {
        final OkHttpClient client = new OkHttpClient();
        client.setFollowRedirects(true);
        client.setReadTimeout(1, TimeUnit.MINUTES);
        client.setWriteTimeout(1, TimeUnit.MINUTES);
        client.setConnectTimeout(30, TimeUnit.SECONDS);

        return client;
    }

    public static String getAuthenticationToken() {
        return authenticationToken;
    }

    /**
     * Rejects null with an IllegalArgumentException. Any other value replaces the token for all
     * instances at once.
     */
    public static void setAuthenticationToken(String authenticationToken) {
        if (authenticationToken == null)
            throw new IllegalArgumentException("Attempt to set null token!");

        NetModule.authenticationToken = authenticationToken;
    }

    /**
     * These provide methods return the instance built in the constructor, so every caller of the
     * same NetModule shares one client per API.
     */
    public AccountApi provideAccountApi() {
        return accountApi;
    }

    public AuthenticationApi provideAuthenticationApi() {
        return authenticationApi;
    }

    public FeedApi provideFeedApi() {
        return feedApi;
    }

    public LeaderBoardApi provideLeaderBoardApi() {
        return leaderboardApi;
    }

    public MeApi provideMeApi() {
        return meApi;
    }

    public NotificationApi provideNotificationApi() {
        return notificationApi;
    }

    public SearchApi provideSearchApi() {
        return searchApi;
    }

    public UserApi provideUserApi() {
        return userApi;
    }

    public FlagApi provideFlagApi() {
        return flagApi;
    }

    public InviteApi provideInviteApi() {
        return inviteApi;
    }

    public HealthApi provideHealthApi() {
        return healthApi;
    }

    public ConfigApi provideConfigApi() {
        return configApi;
    }

    public GameApi provideGameApi() {
        return gameApi;
    }

    public ChallengeApi provideChallengeApi() {
        return challengeApi;
    }

    public ClubApi provideClubApi() {
        return clubApi;
    }

    public ActivityApi provideActivityApi() {
        return activityApi;
    }

    public ChatApi provideChatApi() {
        return chatApi;
    }

    /**
     * Retrofit calls this for each failed request on the authenticated adapter, and the Throwable
     * it returns is what the calling code receives.
     */
    static class DefaultErrorHandler implements ErrorHandler {
        final Gson gson;

        public DefaultErrorHandler(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Throwable handleError(RetrofitError cause) {
            Throwable result = cause;
            // Connectivity failures read "No network." and stay network errors, which BaseJob
            // retries.
            if (cause.getKind() == RetrofitError.Kind.NETWORK) {
                result = RetrofitError.networkError(cause.getUrl(), new IOException("No network."));
            } else {
                // A non-network error such as a conversion failure on a 200 response, or an error
                // with no response, is returned unchanged.
                Response response = cause.getResponse();
                if (response != null && response.getStatus() != 200) {
                    result = parseError(cause);
                }
            }

            return result;
        }

        /**
         * Expects the error body to be a JSON array of strings and joins them with newlines. For
         * example, ["Name taken","Too short"] becomes "Name taken\nToo short". Any failure is
         * swallowed and the original RetrofitError is returned: a null body, a body that is not a
         * TypedByteArray, a JSON null, or JSON of another shape.
         */
        Throwable parseError(RetrofitError retrofitError) {
            Exception cause = retrofitError;
            try {
                // The bytes are decoded with the platform default charset.
                String json = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
                List<String> messages = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                StringBuilder builder = new StringBuilder();
                for (String message : messages) {
                    builder.append(message).append("\n");
                }

                // Removes only the trailing newline. For an empty array the builder stays empty
                // and the result is an Exception with an empty message.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                // A plain Exception, so callers no longer see the HTTP status or the RetrofitError
                // kind, only the joined messages.
                cause = new Exception(builder.toString());
            } catch (Exception ignored) {
            }

            return cause;
        }
    }
}
