package com.zalveza.crf.metiers;

/**
 * Classe ayant un numéro pour l'ordre d'affichage.
 * 
 */
public abstract class AbstractModeleNumerote implements Comparable<AbstractModeleNumerote> {

    /** Numéro de l'ordre d'apparition */
    protected int numero;

    @Override
    public int compareTo(AbstractModeleNumerote another) {
    	// Ascending by numero; comparing instead of subtracting cannot overflow.
    	return numero < another.numero ? -1 : numero > another.numero ? 1 : 0;
    }

}
