/*
 * Base for a single ad source that tracks load state in three flags; each setter leaves at most
 * one flag true, and setWatched clears all three. Subclasses implement load and show and call the
 * setters from their SDK callbacks, while AdvAdapter reads the flags to decide what to show.
 */
package com.jalbevik.adv;

import com.jalbevik.extension.ActivityListener;

public abstract class AdvObject extends ActivityListener
{

	private String _name = "AdvObject";

	public boolean isLoaded()
	{
		return _isLoaded;
	}

	public boolean isFailed()
	{
		return _isFailed;
	}

	public boolean isLoading()
	{
		return _isLoading;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	private boolean	_isLoaded = false;
	private boolean	_isFailed = false;
	private boolean _isLoading = false;


	public void setWatched()
	{
		_isLoaded = false;
		_isFailed = false;
		_isLoading = false;
	}

	public void setLoaded()
	{
		_isLoaded = true;
		_isFailed = false;
		_isLoading = false;
	}

	public void setFailed()
	{
		_isLoaded = false;
		_isFailed = true;
		_isLoading = false;
	}

	public void setLoading()
	{
		_isLoaded = false;
		_isFailed = false;
		_isLoading = true;
	}

	abstract public void show();

	abstract public void load();
}
