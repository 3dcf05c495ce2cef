package sync;

import biz.obretia.fenvelor.data.response.sync.CtuneUser;

import java.lang.reflect.Type;

import cg.a_2;
import xf.i_2;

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
		i_2 gson = new i_2();
		// The anonymous subclass keeps CtuneUser in its generic superclass signature, so the type
		// is still readable at runtime.
		Type type = new a_2<CtuneUser>(){}.b;
		CtuneUser ctuneUser = (CtuneUser) gson.c(jsonString, type);
		return ctuneUser;
	}
}
