package retrofit2.adapter.rxjava2

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.exception.UnauthorizedException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class SafeCallTest {
    private fun envelope(result: String?, code: String? = null, data: String? = null) =
        ApiResponse<String>().apply {
            this.result = result
            this.code = code
            this.data = data
        }

    @Test
    fun successKeepsTheEnvelope() = runBlocking {
        val result = safeApiCall { envelope("succeeded", data = "d") }
        assertTrue(result is ResultWrapper.Success)
        assertEquals("d", result.toApiEntity())
    }

    @Test
    fun unauthorizedBecomesError() = runBlocking {
        val result = safeApiCall { envelope("failed", code = "401") }
        assertTrue((result as ResultWrapper.Error).error is UnauthorizedException)
        assertNull(result.toApiEntity())
    }

    @Test
    fun failuresAreSorted() = runBlocking {
        assertEquals(ResultWrapper.NetworkError, safeApiCall<String> { throw IOException("down") })
        val http = safeApiCall<String> {
            throw HttpException(Response.error<String>(500, "boom".toResponseBody("text/plain".toMediaType())))
        }
        assertEquals(500, (http as ResultWrapper.GenericError).code)
        assertEquals("boom", http.error?.message)
        assertTrue(safeApiCall<String> { null } is ResultWrapper.GenericError)
        assertTrue(safeApiCall<String> { throw IllegalStateException() } is ResultWrapper.Error)
    }

    @Test
    fun safeCallGivesNullOnFailure() = runBlocking {
        assertEquals("v", safeCall { "v" })
        val failed: String? = safeCall<String> { throw IOException() }
        assertNull(failed)
    }
}
