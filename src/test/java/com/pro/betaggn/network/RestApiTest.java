/*
 * Tests two network pieces on their own. One is the Retrofit service from RestApi.localService,
 * which posts a JSON body to login_api.php and parses the JSON reply. The other is RxBus, which
 * hands each published object only to the listeners of its class.
 */
package com.pro.betaggn.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.StandInTest;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RestApiTest extends StandInTest {

    @Test
    public void servicePostsTheJsonBodyAndHandsBackTheAnswer() {
        JsonObject body = new JsonObject();
        body.addProperty("txtmobileno", "9876543210");
        AtomicReference<Response<JsonObject>> answer = new AtomicReference<>();

        // localService is pointed at the test backend's base URL. enqueue runs the call
        // asynchronously and answers through the callback, which is why the test then waits on
        // answer.
        RestApi.Companion.localService(backend.baseUrl()).login_check(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                answer.set(response);
            }

            // On failure answer stays null, so the waitFor below never sees an answer and the test
            // does not pass.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
        waitFor(() -> answer.get() != null);

        // The recorded request body must parse to a JSON object equal to the one sent, field for
        // field.
        assertEquals(body, JsonParser.parseString(backend.last("login_api.php").body));
        assertEquals(200, answer.get().body().get("status").getAsInt());
        assertEquals("USR1001", answer.get().body().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("user_unique_id").getAsString());
    }

    @Test
    public void publishedEventsReachOnlyTheListenersOfTheirType() {
        AtomicReference<StatusCheckEventClass> heard = new AtomicReference<>();
        RxBus.INSTANCE.listen(StatusCheckEventClass.class).subscribe(heard::set);

        // A String is published to a listener of StatusCheckEventClass and must not reach it. Both
        // checks run straight after publish, so delivery is expected to be synchronous.
        RxBus.INSTANCE.publish("not a status");
        assertEquals(null, heard.get());
        RxBus.INSTANCE.publish(new StatusCheckEventClass(200, "ok"));
        assertEquals(200, heard.get().getStatus());
    }
}
