package sync;

import biz.obretia.fenvelor.data.response.sync.CtuneUser;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class CtuneUserParser {

	/**
	 * Parses a JSON string into a CtuneUser object.
	 * @param jsonString JSON representation of a CtuneUser object.
	 * @return the parsed CtuneUser, or null if the string is null.
	 */
	public CtuneUser parseCtuneUser(String jsonString){
		if (jsonString == null){
			return null;
		}
		Gson gson = new Gson();
		// The anonymous subclass keeps CtuneUser in its generic superclass signature, so the type
		// is still readable at runtime.
		Type type = new TypeToken<CtuneUser>(){}.getType();
		CtuneUser ctuneUser = (CtuneUser) gson.fromJson(jsonString, type);
		return ctuneUser;
	}
}
