package app.network.api;

import java.util.Map;

import na.b_2;

import qa.a_2;
import qa.j_2;
import qa.o_2;
import qa.y_2;

import w9.i0_2;

/**
 * One generic call carries the URL, the parameter map and the token string as separate annotated
 * arguments.
 */
public interface ApiService {
    @o_2
    b_2<i0_2> request(
            @y_2 String url,
            @j_2 Map<String, String> requestParams,
            @a_2 String healthToken
    );
}
