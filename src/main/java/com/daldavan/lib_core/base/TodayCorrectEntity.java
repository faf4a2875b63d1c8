/*
 * Holds one DataBean of strings and ints, plus a list of MyaudioBean entries, under an outer
 * object that also keeps an int time. All methods are plain accessors: each getter returns the
 * field as stored and each setter overwrites it, with no checks. Unlike the inner types of
 * SynonymEntity, neither nested class here implements Serializable.
 */
package com.daldavan.lib_core.base;

import java.util.List;

public class TodayCorrectEntity extends BaseEntity{

	public DataBean data;
	public int time;

	public DataBean getData() {
		return data;
	}

	public int getTime() {
		return time;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public static class DataBean {

		public String correct_content;
		public int correct_id;
		public String correct_title;
		public String share_url;
		public String source;
		/**
		 * Null until setMyaudio is called; an empty list and a null list are different states, and
		 * getMyaudio returns whichever reference was stored.
		 */
		public List<MyaudioBean> myaudio;

		public String getCorrect_content() {
			return correct_content;
		}

		public int getCorrect_id() {
			return correct_id;
		}

		public String getCorrect_title() {
			return correct_title;
		}

		public List<MyaudioBean> getMyaudio() {
			return myaudio;
		}

		public String getShare_url() {
			return share_url;
		}

		public String getSource() {
			return source;
		}

		public void setCorrect_content(String correct_content) {
			this.correct_content = correct_content;
		}

		public void setCorrect_id(int correct_id) {
			this.correct_id = correct_id;
		}

		public void setCorrect_title(String correct_title) {
			this.correct_title = correct_title;
		}

		public void setMyaudio(List<MyaudioBean> myaudio) {
			this.myaudio = myaudio;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public void setSource(String source) {
			this.source = source;
		}

		/**
		 * Each entry stores its own username and avatar strings; nothing in this class links them
		 * to UserEntity or to any other type.
		 */
		public static class MyaudioBean {

			public int audio_id;
			public int audio_time;
			public String correct_assess;
			public int type;
			/**
			 * Plain int with default 0, so an entry whose fraction was never set cannot be told
			 * apart from one set to 0.
			 */
			public int correct_fraction;
			public String audio_url;
			public String avatar;
			public String username;

			public int getAudio_id() {
				return audio_id;
			}

			public int getAudio_time() {
				return audio_time;
			}

			public String getCorrect_assess() {
				return correct_assess;
			}

			public int getType() {
				return type;
			}

			public int getCorrect_fraction() {
				return correct_fraction;
			}

			public String getAudio_url() {
				return audio_url;
			}

			public String getAvatar() {
				return avatar;
			}

			public String getUsername() {
				return username;
			}

			public void setAudio_id(int audio_id) {
				this.audio_id = audio_id;
			}

			public void setAudio_time(int audio_time) {
				this.audio_time = audio_time;
			}

			public void setCorrect_assess(String correct_assess) {
				this.correct_assess = correct_assess;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setCorrect_fraction(int correct_fraction) {
				this.correct_fraction = correct_fraction;
			}

			public void setAudio_url(String audio_url) {
				this.audio_url = audio_url;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public void setUsername(String username) {
				this.username = username;
			}
		}
	}
}
