/*
 * JPA entity for one FAQ entry, read by ApiController, which groups visible rows by category for
 * /api/faq.
 */
package kr.co.valdavia.web.model;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * A question and answer. orderNum ranks the questions within their category.
 */
@Entity
@EntityListeners(AuditingEntityListener.class)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Faq {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Grouping key in /api/faq, where Map.of rejects null, so every visible row needs one.
     */
    private String category;
    private String question;
    private String answer;
    /**
     * First sort key of the repository query, ahead of category.
     */
    private Integer orderNum;
    private boolean visible;

    /**
     * Filled on insert by AuditingEntityListener when JPA auditing is enabled; it is the last sort
     * key, breaking ties.
     */
    @CreatedDate
    private LocalDateTime createdAt;
}
