/*
 * Rotates through registered AdvObject ad sources in a configured order, and falls back to a
 * default source when the current one has not loaded. Objects are registered with addObject,
 * setOrder supplies a list of their indices, and setDefault picks the fallback. _current is a
 * position in that order list, not in _objects. show displays the current or the default ad if it
 * is loaded, then calls next, which advances and preloads the following source. onStart preloads
 * the current and default sources once. onPause saves the position into the shared Properties, and
 * the constructor reads it back.
 */
package com.jalbevik.adv;

import android.app.Activity;
import android.util.Log;

import com.jalbevik.extension.ActivityListener;

import java.util.ArrayList;
import java.util.Properties;

public class AdvAdapter extends ActivityListener
{

	/**
	 * Key under which _current is saved to and restored from the shared Properties.
	 */
	private final String AD_INDEX = "AdvIndexOrder";
	private final String TAG = "AdvAdapter";

	/**
	 * Registered sources; their list positions are the indices returned by addObject and stored in
	 * _order and _default.
	 */
	private ArrayList<AdvObject> _objects = new ArrayList<AdvObject>();

	/**
	 * Indices into _objects in rotation order; null until setOrder, and most operations log and
	 * return while it is null.
	 */
	private ArrayList<Integer> _order = null;
	//дефолтная реклама
	private int _default = -1;
	//текущая реклама
	private int _current;

	private Activity _activity = null;
	private boolean _isDebugMode = false;
	private boolean _isAdEnabled = true;
	/**
	 * Limits onStart's preloading to the first call.
	 */
	private boolean _isFirstOnStart = true;

	public AdvAdapter(Activity activity, boolean isDebug, Properties properties)
	{
		log("AdvAdapter");

		_activity = activity;
		_isDebugMode = isDebug;
		_properties = properties;

		if(_properties!=null)
		{
			String index = _properties.getProperty(AD_INDEX);
			if(index!=null)
			{
				log("index preloaded: " + index);
				// Restores the position saved by onPause; setOrder resets it to 0 if it falls
				// outside the order.
				_current = Integer.valueOf(index);
			}
		}
	}

	public boolean isEnabled()
	{
		return _isAdEnabled;
	}

	public void setEnabled(boolean enabled)
	{
		_isAdEnabled = enabled;
	}

	private Properties _properties = null;

	@Override
	public void onStart()
	{
		if(_isFirstOnStart)
		{
			_isFirstOnStart = false;

			log("onStart");
			printDebug();

			if(isAdAvaible())
			{
				AdvObject cur = getCurrentAdv();
				if (cur != null)
				{
					log("onStart cur loading");
					// Loading both current and default means a fallback is ready for the first
					// show.
					cur.load();
				}
				AdvObject def = getDefaultAdv();
				if (def != null)
				{
					log("onStart def loading");
					def.load();
				}
			}
		}
	}

	public int addObject(AdvObject obj)
	{
		log("addObject: " + obj.getName());
		int size = _objects.size();
		_objects.add(obj);
		// Returns the position before adding, so the third object added gets 2; pass that value to
		// setDefault or put it in the order list.
		return size;
	}

	public void setDefault(int index)
	{
		// Only the upper bound is checked, so call this after addObject; an index past the end
		// keeps the previous default.
		if(index>=_objects.size())
		{
			log("setDefault index error");
		}else
		{
			log("setDefault index is " + String.valueOf(index) );
			_default = index;
		}
	}

	public void setOrder(ArrayList<Integer> order)
	{
		_order = order;

		if (_order != null)
		{
			// A restored position outside the new order restarts at 0, e.g. saved 5 with a
			// three-entry order becomes 0.
			if (_current < 0 || _current >= _order.size())
			{
				_current = 0;
			}
		}
	}

	public boolean isLoaded()
	{
		log("isLoaded");
		printDebug();

		// Uses the same fallback rule as show: ready if either the current or the default source
		// is loaded.
		boolean res = false;
		AdvObject cur = getCurrentAdv();
		if (cur!=null && cur.isLoaded() )
			res = true;
		else
		{
			AdvObject def = getDefaultAdv();
			if (def!=null && def.isLoaded() )
				res = true;
		}

		return res;
	}

	public void showFromUI()
	{
		// Posts to the activity's UI thread, where the SDK calls inside show run.
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				show();
			}
		});
	}

	public void nextUI()
	{
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				next();
			}
		});
	}

	public void next()
	{
		if (_order == null)
		{
			log("Next: order is null");
			return;
		}

		_current ++;

		// Wraps around, e.g. with three entries position 2 becomes 0; the new current is then
		// preloaded for the next show.
		if(_current >= _order.size() )
		{
			_current = 0;
		}

		AdvObject cur = getCurrentAdv();
		if (cur == null)
		{
			log("next cur is null", false);
		}
		else
		{
			log("next: " + cur.getName());

			cur.load();
		}

		log("next end: new index is " + String.valueOf(_current));
	}

	public void show()
	{
		log("Show");

		if (_order == null)
		{
			log("Show: order is null");
			return;
		}

		printDebug();

		// A disabled or empty setup neither shows nor advances.
		if (!isAdAvaible())
		{

		}else if (_current>=_order.size())
		{
			log("show() order error");
		}else
		{
			AdvObject cur = getCurrentAdv();
			if (cur!=null && cur.isLoaded())
			{
				cur.show();
			}else
			{
				AdvObject def = getDefaultAdv();
				if(def!=null && def.isLoaded() )
					def.show();
			}

			// Advances after every attempt, even when nothing was loaded, so an unready source is
			// skipped on the next show.
			next();
		}
	}

	@Override
	public void onPause()
	{
		// Persists the position so that a later constructor call resumes the rotation.
		if(_properties !=null)
			_properties.setProperty(AD_INDEX, String.valueOf(_current));
	}

	private void printDebug()
	{
		if(!_isAdEnabled)
		{
			return;
		}

		if(_order==null)
		{
			log("print debug: order is null");
			return;
		}

		// Passes false, so this line is logged even outside debug mode.
		log("--- - printDebug: def: " + String.valueOf(_default) + "/" + String.valueOf(_objects.size()) + " cur: " + String.valueOf(_current) + "/" + String.valueOf(_order.size()), false);

		AdvObject cur = getCurrentAdv();
		if(cur != null)
		{
			log("Current: "+getCurrentAdv().getName());
		}else
		{
			log("Current is null");
		}

		for(int i=0;i<_objects.size();i++)
		{
			AdvObject o = _objects.get(i);
			log(o.getName() + " - loaded: " + String.valueOf(o.isLoaded()) + ", loading: " + String.valueOf(o.isLoading()) + ", failed: " + String.valueOf(o.isFailed()), false );
		}
	}

	private void log(String s)
	{
		log(s, true);
	}

	private void log(String s, boolean isDebugMes)
	{
		// Messages marked non-debug are always logged; debug messages only when debug mode is on.
		if(_isDebugMode || !isDebugMes)
		{
			Log.i(TAG, s);
		}
	}

	private AdvObject getCurrentAdv()
	{
		AdvObject cur = null;
		if (_order == null)
		{
			log("getCurrentAdv order is null");
		}else
		{
			if (_current >= _order.size())
			{
				log("getCurrentAdv order error");
			} else
			{
				// An order entry that points past the registered objects yields null.
				if(_order.get(_current)>=_objects.size())
				{
					log("getCurrentAdv _objects error");
				}else
					cur = _objects.get(_order.get(_current));
			}
		}

		return cur;
	}

	private AdvObject getDefaultAdv()
	{
		AdvObject def = null;
		// -1 means no default has been set.
		if (_default != -1)
		{
			if(_default>=_objects.size())
			{
				log("getDefaultAdv _objects error");
			}else
				def = _objects.get(_default);
		}

		return def;
	}

	public boolean isAdAvaible()
	{
		boolean isAdvAvaible = false;

		if(!_isAdEnabled)
		{
			log("isAdAvaible: not enabled");
		}
		else if (_order == null)
		{
			log("isAdAvaible: order is null");
		}
		else if(_objects.size()==0)
		{
			log("isAdAvaible: no objects");
		}else
		{
			log("isAdAvaible: avaible");
			isAdvAvaible = true;
		}

		return isAdvAvaible;
	}
}
