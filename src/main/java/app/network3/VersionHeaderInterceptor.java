package app.network3;

import b9.n_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import w9.d0_2;
import w9.g0_2;
import w9.h0_2;
import w9.w_2;
import w9.x_2;
import w9.y_2;
import x9.c_2;

public final class VersionHeaderInterceptor implements y_2 {

	@Override
	public h0_2 a(y_2.a_2 chain) {
		d0_2 request = chain.a();

		// Rebuild the request with the retrofit-lite-version header set
		new LinkedHashMap<>();
		x_2 url = request.b;
		String method = request.c;
		g0_2 body = request.e;
		Map tags;
		// Copies the existing tags so the new request cannot share the original mutable map.
		if (request.f.isEmpty()) {
			tags = new LinkedHashMap<>();
		} else {
			tags = new LinkedHashMap<>(request.f);
		}
		w_2.a_2 headersBuilder = request.d.j();
		w_2.b_2 headersCompanion = w_2.n;
		// Validate the header name and value, throwing if either contains characters illegal in a
		// header.
		headersCompanion.a("retrofit-lite-version");
		headersCompanion.b("v2.0.6", "retrofit-lite-version");
		// Removing first makes this a replacement, so a header from the caller never produces a
		// second value.
		headersBuilder.d("retrofit-lite-version");
		headersBuilder.b("retrofit-lite-version", "v2.0.6");
		if (url == null) {
			throw new IllegalStateException("url == null");
		}
		w_2 headers = headersBuilder.c();
		byte[] emptyBytes = c_2.a;
		Map immutableTags;
		// An empty tag map is swapped for a shared empty instance rather than a new wrapper.
		if (tags.isEmpty()) {
			immutableTags = n_2.k;
		} else {
			immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
		}
		d0_2 newReq = new d0_2(url, method, headers, body, immutableTags);

		return chain.b(newReq);
	}
}
