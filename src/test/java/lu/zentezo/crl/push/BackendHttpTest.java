/*
 * Checks that one token call adds exactly one entry to the test server's record of token queries,
 * with the space form-encoded as a plus and the device given as Android.
 */
package lu.zentezo.crl.push;

import static org.junit.Assert.assertEquals;

import com.zalveza.crf.AppTestCase;

import java.util.Collections;

import org.junit.Test;

public class BackendHttpTest extends AppTestCase {

	/** The token reaches the backend's fixed URL, form-encoded, with the device. */
	@Test
	public void jetonEnvoyeAuBackend() {
		int avant = server.tokenQueries().size();
		BackendHttp.sendTokenToBackend("a b");
		assertEquals(Collections.singletonList("token=a+b&device=Android"),
				server.tokenQueries().subList(avant, server.tokenQueries().size()));
	}
}
