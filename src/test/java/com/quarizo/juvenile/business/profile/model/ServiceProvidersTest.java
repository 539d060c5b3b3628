package com.quarizo.juvenile.business.profile.model;

import static org.junit.Assert.assertEquals;

import com.quarizo.backend.StubBackend;
import com.quarizo.bizmodel.bean.help.HelpBean;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.profile.DDServiceProvider;
import com.quarizo.libbase.net.ApiResponse;

import retrofit2.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The profile's service providers build their services against the backend the app is set to.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class ServiceProvidersTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void theProfileServiceReadsTheFavoriteCount() {
        ProfileRepository repository = new ProfileRepository();
        Response<ApiResponse<Integer>> response =
                new ProfileServiceProvider(repository).invoke().getFavoriteNum().blockingFirst();
        assertEquals(Integer.valueOf(5), response.body().data);
    }

    @Test
    public void theDdServiceReadsTheHelpProtocol() {
        ProfileRepository repository = new ProfileRepository();
        Response<ApiResponse<HelpBean>> viaRepository =
                new com.quarizo.juvenile.business.profile.model.DDServiceProvider(repository).invoke()
                        .helpProtocol().blockingFirst();
        assertEquals("400-000-0000", viaRepository.body().data.getPhone());

        Response<ApiResponse<HelpBean>> viaObject = DDServiceProvider.INSTANCE.invoke().helpProtocol().blockingFirst();
        assertEquals("service@example.com", viaObject.body().data.getEmail());
    }
}
