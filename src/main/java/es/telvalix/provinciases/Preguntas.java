/*
 * Holds one quiz question as read from a database row: the capital shown in the prompt, four
 * answer texts, and buena, the 1-based number of the correct answer. MainActivity fills it through
 * the setters and reads it through the getters.
 */
package es.telvalix.provinciases;

public class Preguntas {
	public int id;
	public String resuno;
	public String resdos;
	public String restres;
	public String rescuatro;
	/**
	 * buena runs from 1 to 4, matching resuno to rescuatro; its default of 0 matches none.
	 */
	public int buena;
	public String capital;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getResUno() {
		return resuno;
	}
	public void setResUno(String resUno) {
		this.resuno = resUno;
	}

	public String getResDos() {
		return resdos;
	}
	public void setResDos(String resDos) {
		this.resdos = resDos;
	}
	
	public String getResTres() {
		return restres;
	}
	public void setResTres(String resTres) {
		this.restres = resTres;
	}

	public String getResCuatro() {
		return rescuatro;
	}
	public void setResCuatro(String resCuatro) {
		this.rescuatro = resCuatro;
	}

	public int getBuena() {
		return buena;
	}
	public void setBuena(int buena) {
		this.buena = buena;
	}
	
	public String getCapital() {
		return capital;
	}
	public void setCapital(String capital) {
		this.capital = capital;
	}

}
