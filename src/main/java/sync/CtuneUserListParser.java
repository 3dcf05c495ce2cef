package sync;

import biz.obretia.fenvelor.data.response.sync.CtuneUser;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class CtuneUserListParser {

	/**
	 * Converts a list of CtuneUser objects into a JSON string.
	 * @param ctuneCallers a list of CtuneUser objects.
	 * @return the JSON string, or null if the list is null.
	 */
	public String toJson(List<CtuneUser> ctuneCallers){
		if (ctuneCallers == null){
			return null;
		}
		Gson gson = new Gson();
		// The anonymous subclass keeps List<CtuneUser>, element type included, so the full type is
		// available at runtime.
		Type type = new TypeToken<List<CtuneUser>>(){}.getType();
		String ctuneUserAsString = gson.toJson(ctuneCallers, type);
		return ctuneUserAsString;
	}

	/**
	 * Parses a JSON string into a list of CtuneUser objects.
	 * @param jsonString JSON representation of a list of CtuneUser objects.
	 * @return the parsed list, or null if the string is null.
	 */
	public List<CtuneUser> parseCtuneUserList(String jsonString){
		if (jsonString == null){
			return null;
		}
		Gson gson = new Gson();
		Type type = new TypeToken<List<CtuneUser>>(){}.getType();
		// The raw List cast is unchecked. Element types depend only on the type passed in, not on
		// this cast.
		List<CtuneUser> persistedCtuneUser = (List) gson.fromJson(jsonString, type);
		return persistedCtuneUser;
	}
}
