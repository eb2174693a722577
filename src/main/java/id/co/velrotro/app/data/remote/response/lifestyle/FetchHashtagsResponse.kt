/*
 * A list of HashtagResponse entries, typed as its own ArrayList subclass.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import java.util.ArrayList

class FetchHashtagsResponse : ArrayList<HashtagResponse>()
